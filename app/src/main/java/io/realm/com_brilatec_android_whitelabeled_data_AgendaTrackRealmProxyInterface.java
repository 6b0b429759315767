package io.realm;

/**
 * What Realm's annotation processor generates for AgendaTrack: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores AgendaTrack objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_AgendaTrackRealmProxyInterface {

    String realmGet$color_code();

    String realmGet$eventId();

    String realmGet$id();

    String realmGet$name();

    void realmSet$color_code(String color_code);

    void realmSet$eventId(String eventId);

    void realmSet$id(String id);

    void realmSet$name(String name);
}
