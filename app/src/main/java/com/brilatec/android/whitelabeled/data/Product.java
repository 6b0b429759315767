/*
 * Stores a product link as a Realm object with an id, title, url, icon code string and icon color.
 * As in the other Realm models, the public accessors go through the realmGet$/realmSet$ methods. A
 * Realm proxy overrides those methods to redirect them to the stored row, while an unmanaged
 * instance uses the fields directly. icon_color has a public getter but no public setter, so it is
 * written only through realmSet$icon_color.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_ProductRealmProxyInterface;

@Keep
public class Product extends RealmObject implements com_brilatec_android_whitelabeled_data_ProductRealmProxyInterface {

    public String id;
    public String title;
    public String url;
    public String icon_unicode;
    public String icon_color;

    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context first and then writes the title through realmSet$title. On a proxy
     * the title therefore lands in the managed row. The other fields start as null.
     */
    public Product(String title) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This goes through the accessor rather than the field so that an overriding proxy
        // receives the value.
        realmSet$title(title);
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getIcon_unicode() {
        return realmGet$icon_unicode();
    }

    public void setIcon_unicode(String icon_unicode) {
        realmSet$icon_unicode(icon_unicode);
    }

    public String getIcon_color() {
        return realmGet$icon_color();
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$icon_unicode() {
        return icon_unicode;
    }

    @Override
    public void realmSet$icon_unicode(String icon_unicode) {
        this.icon_unicode = icon_unicode;
    }

    @Override
    public String realmGet$icon_color() {
        return icon_color;
    }

    @Override
    public void realmSet$icon_color(String icon_color) {
        this.icon_color = icon_color;
    }



}
