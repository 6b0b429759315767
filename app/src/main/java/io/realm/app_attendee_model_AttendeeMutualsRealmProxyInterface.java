package io.realm;

/**
 * What Realm's annotation processor generates for AttendeeMutuals: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores AttendeeMutuals objects themselves.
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
