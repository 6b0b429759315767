/*
 * Realm-persisted pair of large and small strings, read through getters that pass through its
 * proxy methods. It is also Serializable, so instances can go through Java serialization.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

import io.realm.RealmObject;

import io.realm.com_brilatec_android_whitelabeled_data_AvatarRealmProxyInterface;

@Keep
public class Avatar extends RealmObject implements Serializable, com_brilatec_android_whitelabeled_data_AvatarRealmProxyInterface {
    public String large;
    public String small;

    /**
     * Sets only large; small stays null until setSmall is called.
     */
    public Avatar(String large) {
        realmSet$large(large);
    }

    /**
     * Realm needs a public no-argument constructor to build instances; both fields start null
     * here.
     */
    public Avatar() {

    }

    public String getLarge() {
        return realmGet$large();
    }

    public void setLarge(String large) {
        realmSet$large(large);
    }

    public String getSmall() {
        return realmGet$small();
    }

    public void setSmall(String small) {
        realmSet$small(small);
    }

    @Override
    public String realmGet$large() {
        return large;
    }

    @Override
    public void realmSet$large(String large) {
        this.large = large;
    }

    @Override
    public String realmGet$small() {
        return small;
    }

    @Override
    public void realmSet$small(String small) {
        this.small = small;
    }
}
