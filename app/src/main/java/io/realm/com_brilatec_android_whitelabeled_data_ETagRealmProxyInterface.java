package io.realm;

/**
 * What Realm's annotation processor generates for ETag: the accessors of its stored fields, which
 * the generated proxy implements. The proxies stay left out (see README); the in-memory Realm
 * stand-in stores ETag objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_ETagRealmProxyInterface {

    String realmGet$api();

    String realmGet$etag();

    void realmSet$api(String api);

    void realmSet$etag(String etag);
}
