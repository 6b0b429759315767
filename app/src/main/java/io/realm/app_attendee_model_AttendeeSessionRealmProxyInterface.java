package io.realm;

/**
 * What Realm's annotation processor generates for AttendeeSession: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores AttendeeSession objects themselves.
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
