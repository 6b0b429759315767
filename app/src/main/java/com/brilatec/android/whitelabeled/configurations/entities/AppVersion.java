/*
 * Holds the Android update settings, which Gson fills from the "android" key of a version object;
 * the field is exposed through a plain getter and setter.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppVersion {

    @SerializedName ("android")
    public PlatformUpdate platformUpdate;

    public AppVersion() {
    }

    public PlatformUpdate getPlatformUpdate() {
        return platformUpdate;
    }

    public void setPlatformUpdate(PlatformUpdate platformUpdate) {
        this.platformUpdate = platformUpdate;
    }
}
