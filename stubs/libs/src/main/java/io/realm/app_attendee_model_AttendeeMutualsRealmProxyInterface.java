package io.realm;

import io.realm.RealmList;

/**
 * Stand-in for the accessor interface the Realm annotation processor generates for
 * {@code app.attendee.model.AttendeeMutuals}: the accessor of each persisted field, under the names the
 * model class overrides.
 */
public interface app_attendee_model_AttendeeMutualsRealmProxyInterface {
    void a(String attendeeId);
    void a(RealmList interests);
    void b(RealmList skills);
    String c();
    void c(RealmList sessions);
    RealmList d();
    RealmList e();
    RealmList g();
}
