/*
 * Holds one weather condition as a Realm object with four strings: id, main, description and icon.
 * Getters and setters go through the realmGet$ and realmSet$ accessors. On an unmanaged instance
 * these read and write the fields; for a managed object, a Realm proxy subclass overrides them.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.com_brilatec_android_whitelabeled_data_WeatherRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

@Keep
public class Weather extends RealmObject implements com_brilatec_android_whitelabeled_data_WeatherRealmProxyInterface {

    public String icon;
    public String main;
    public String description;
    public String id;

    /**
     * Realm instantiates objects through this no-argument constructor. Instances made with new are
     * not RealmObjectProxy, so they skip the injection.
     */
    public Weather() {
        // set up the proxy state when this instance is a Realm proxy
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getMain() {
        return realmGet$main();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMain(String main) {
        realmSet$main(main);
    }

    /**
     * These accessors are the only place the fields are read or written. The public methods call
     * them so a managed proxy's overrides apply.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$main() {
        return main;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$main(String main) {
        this.main = main;
    }
}
