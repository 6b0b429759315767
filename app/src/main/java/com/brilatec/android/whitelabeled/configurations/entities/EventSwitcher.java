/*
 * Holds display text, a color string, an image and an event_id that Gson fills from JSON. The
 * class offers only getters, and each field is null when its key is absent.
 */
package com.brilatec.android.whitelabeled.configurations.entities;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EventSwitcher {

    @SerializedName ("text")
    public String text;

    @SerializedName ("color")
    public String color;

    @SerializedName ("image")
    public String image;

    @SerializedName ("event_id")
    public String eventId;

    public EventSwitcher() {
    }

    public String getColor() {
        return color;
    }

    public String getEventId() {
        return eventId;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
