package io.realm;

/**
 * What Realm's annotation processor generates for CachedData: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores CachedData objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_CachedDataRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$value();

    void realmSet$value(String value);

    String realmGet$updatedAt();

    void realmSet$updatedAt(String updatedAt);
}
