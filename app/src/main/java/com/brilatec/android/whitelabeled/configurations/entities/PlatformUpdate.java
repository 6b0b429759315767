/*
 * Holds an integer version_code and a force_update flag that Gson fills from JSON. They stay 0 and
 * false when their keys are absent, and the setters let code change them after parsing.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PlatformUpdate {

    @SerializedName ("version_code")
    public int versionCode;

    @SerializedName ("force_update")
    public boolean forceUpdate;

    public PlatformUpdate() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
