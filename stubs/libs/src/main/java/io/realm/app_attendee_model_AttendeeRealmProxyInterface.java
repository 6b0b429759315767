package io.realm;

import io.realm.RealmList;

/**
 * Stand-in for the accessor interface the Realm annotation processor generates for
 * {@code app.attendee.model.Attendee}: the accessor of each persisted field, under the names the
 * model class overrides.
 */
public interface app_attendee_model_AttendeeRealmProxyInterface {
    void a(double score);
    void a(String attendeeId);
    void a(RealmList interests);
    void a(boolean confirmed);
    void b(String twitter);
    void b(RealmList skills);
    String c();
    void c(String userId);
    void d(String avatar);
    boolean d();
    RealmList e();
    void e(String bio);
    double f();
    RealmList g();
    String h();
    String i();
    String j();
    String realmGet$avatar();
    String realmGet$company();
    String realmGet$eventId();
    String realmGet$facebook();
    String realmGet$fullName();
    boolean realmGet$isBookmarked();
    String realmGet$linkedin();
    String realmGet$title();
    String realmGet$username();
    void realmSet$company(String var1);
    void realmSet$eventId(String var1);
    void realmSet$facebook(String var1);
    void realmSet$fullName(String var1);
    void realmSet$isBookmarked(boolean var1);
    void realmSet$linkedin(String var1);
    void realmSet$title(String var1);
    void realmSet$username(String var1);
}
