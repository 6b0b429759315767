package io.realm;

/**
 * What Realm's annotation processor generates for UserAction: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores UserAction objects themselves.
 */
public interface app_guest_session_UserActionRealmProxyInterface {

    void a(int intValue);

    void a(String stringValue);

    String c();

    int d();

    int realmGet$id();

    String realmGet$type();

    void realmSet$id(int i);

    void realmSet$type(String s);
}
