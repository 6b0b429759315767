package io.realm;

/**
 * What Realm's annotation processor generates for Link: the accessors of its stored fields, which
 * the generated proxy implements. The proxies stay left out (see README); the in-memory Realm
 * stand-in stores Link objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_LinkRealmProxyInterface {

    String realmGet$icon_color();

    String realmGet$icon_unicode();

    String realmGet$id();

    String realmGet$title();

    String realmGet$url();

    void realmSet$icon_color(String icon_color);

    void realmSet$icon_unicode(String icon_unicode);

    void realmSet$id(String id);

    void realmSet$title(String title);

    void realmSet$url(String url);
}
