package io.realm;

/**
 * What Realm's annotation processor generates for LevelV2: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores LevelV2 objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_LevelV2RealmProxyInterface {

    String realmGet$color();

    String realmGet$eventId();

    String realmGet$id();

    String realmGet$name();

    void realmSet$color(String color);

    void realmSet$eventId(String eventId);

    void realmSet$id(String id);

    void realmSet$name(String name);
}
