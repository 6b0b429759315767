/*
 * Holds the sort choices for exhibitors and speakers as strings, each null when its key is
 * missing. NAME and WEIGHT hold the literal strings "name" and "weight" for comparison with these
 * values.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Sort {
    public static final String NAME = "name";
    public static final String WEIGHT = "weight";

    @SerializedName ("exhibitors")
    public String exhibitors;

    @SerializedName ("speakers")
    public String speakers;

    public Sort() {
    }

    public String getExhibitors() {
        return exhibitors;
    }

    public String getSpeakers() {
        return speakers;
    }
}
