package io.realm;

/**
 * What Realm's annotation processor generates for Avatar: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores Avatar objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_AvatarRealmProxyInterface {

    String realmGet$large();

    void realmSet$large(String large);

    String realmGet$small();

    void realmSet$small(String small);
}
