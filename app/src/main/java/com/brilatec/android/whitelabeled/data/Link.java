/*
 * Stores a titled link with a url, an icon code and an icon color as a Realm object. Getters and
 * setters delegate to the realmGet$ and realmSet$ accessors. Those accessors act on the fields for
 * an unmanaged instance and on the stored row once a managed proxy overrides them. Both
 * constructors first inject the object context when the instance is a proxy.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_LinkRealmProxyInterface;

@Keep
public class Link extends RealmObject implements com_brilatec_android_whitelabeled_data_LinkRealmProxyInterface {

    public String title;
    public String url;
    public String icon_unicode;
    public String icon_color;
    /**
     * id has no primary key annotation, so Realm does not keep it unique and several stored links
     * may share one value.
     */
    public String id;

    public Link() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Link(String title) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The title is written through realmSet$title after the context injection, so on a proxy
        // the write reaches the overriding accessor with its context already in place.
        realmSet$title(title);
    }

    public String getIcon_color() {
        return realmGet$icon_color();
    }

    public String getIcon_unicode() {
        return realmGet$icon_unicode();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setIcon_unicode(String icon_unicode) {
        realmSet$icon_unicode(icon_unicode);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Accessor methods for the proxy interface; a managed proxy overrides them.
     */
    @Override
    public String realmGet$icon_color() {
        return icon_color;
    }

    @Override
    public String realmGet$icon_unicode() {
        return icon_unicode;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$icon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    @Override
    public void realmSet$icon_unicode(String icon_unicode) {
        this.icon_unicode = icon_unicode;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
