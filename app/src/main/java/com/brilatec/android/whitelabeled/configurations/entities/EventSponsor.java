/*
 * Holds a sponsor url and image string that Gson reads by key; each stays null when its key is
 * missing.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EventSponsor {

    @SerializedName ("url")
    public String url;

    @SerializedName ("image")
    public String image;

    public EventSponsor() {
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
