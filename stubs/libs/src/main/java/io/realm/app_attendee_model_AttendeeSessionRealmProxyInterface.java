package io.realm;


/**
 * Stand-in for the accessor interface the Realm annotation processor generates for
 * {@code app.attendee.model.AttendeeSession}: the accessor of each persisted field, under the names the
 * model class overrides.
 */
public interface app_attendee_model_AttendeeSessionRealmProxyInterface {
    void a(String trackColor);
    void b(String endDate);
    String c();
    void c(String startDate);
    String realmGet$endDate();
    String realmGet$id();
    String realmGet$location();
    String realmGet$name();
    String realmGet$startDate();
    void realmSet$id(String str);
    void realmSet$location(String str);
    void realmSet$name(String str);
}
