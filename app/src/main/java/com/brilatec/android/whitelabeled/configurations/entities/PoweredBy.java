/*
 * Gson fills it from the configuration. A missing enabled key leaves false, so the logo stays
 * hidden, and a missing color leaves null.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The "powered by" logo on the start screen: hidden unless enabled, drawn in the colour named by
 * PoweredByColor ("white" or "black").
 */
@Keep
public class PoweredBy {

    @SerializedName ("enabled")
    public boolean enabled;

    @SerializedName ("color")
    public String color;

    public PoweredBy() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getColor() {
        return color;
    }
}
