/*
 * It declares no primary key, so Realm keeps every saved copy and a lookup by name has to query
 * for it. The three values are held as strings with no parsing or checking in this class.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;

import io.realm.com_brilatec_android_whitelabeled_data_CachedDataRealmProxyInterface;

/**
 * Realm record keyed by name, holding a string value and an updatedAt string. Accessors route
 * through its proxy interface.
 */
@Keep
public class CachedData extends RealmObject implements com_brilatec_android_whitelabeled_data_CachedDataRealmProxyInterface {
    /**
     * name carries no PrimaryKey annotation, so two saved records may share a name; code that
     * treats it as the key must delete or update the earlier one itself.
     */
    public String name;
    public String value;
    /**
     * updatedAt is a plain string, so Realm sorts and compares it as text; for example "9" sorts
     * after "10".
     */
    public String updatedAt;

    public CachedData() {
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
