/*
 * Declares five string accessor pairs (id, title, url, icon_unicode and icon_color) with no
 * primitive or linked fields, so any of these values may be null.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for Product: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores Product objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_ProductRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$url();

    void realmSet$url(String url);

    String realmGet$icon_unicode();

    void realmSet$icon_unicode(String icon_unicode);

    String realmGet$icon_color();

    void realmSet$icon_color(String icon_color);
}
