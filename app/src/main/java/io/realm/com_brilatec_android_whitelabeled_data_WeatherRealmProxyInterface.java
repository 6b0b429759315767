/*
 * Declares four string accessor pairs (description, icon, id and main), with the getters first and
 * then the setters in the same alphabetical order. None is primitive, so each may be null.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for Weather: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores Weather objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_WeatherRealmProxyInterface {

    String realmGet$description();

    String realmGet$icon();

    String realmGet$id();

    String realmGet$main();

    void realmSet$description(String description);

    void realmSet$icon(String icon);

    void realmSet$id(String id);

    void realmSet$main(String main);
}
