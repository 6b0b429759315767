package io.realm;

/**
 * What Realm's annotation processor generates for AgendaDay: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores AgendaDay objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_AgendaDayRealmProxyInterface {

    String realmGet$date();

    String realmGet$eventId();

    String realmGet$id();

    void realmSet$date(String date);

    void realmSet$eventId(String eventId);

    void realmSet$id(String id);
}
