/*
 * Gson reads the map configuration into these two classes. They are Serializable so the map can go
 * into a Bundle or Intent extra. Java serialization walks the whole object graph, so
 * EventLocations must be Serializable too.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A "google_maps" menu item's configured map: where the camera starts (center, zoom_to) and the
 * event locations shown as markers and as cards in the pager under the map.
 */
@Keep
public class EventsGoogleMap implements Serializable {
    @SerializedName("center")
    public EventLocations center;
    /**
     * A missing zoom_to leaves 0f, so an absent zoom cannot be told apart from an explicit zero.
     */
    @SerializedName("zoom_to")
    public float zoom_to;
    /**
     * Null when the key is absent. The getter hands back this same list, so changes to it affect
     * this object.
     */
    @SerializedName("events_location")
    public ArrayList<EventLocations> events_location;

    public EventLocations getCenter() {
        return center;
    }

    public float getZoom_to() {
        return zoom_to;
    }

    public ArrayList<EventLocations> getEvents_location() {
        return events_location;
    }

    /** One place on the map; is_default marks the card shown first. */
    @Keep
    public static class EventLocations implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("address")
        public String address;
        @SerializedName("date")
        public String date;
        @SerializedName("image")
        public String image;
        /**
         * Latitude and longitude default to 0.0 when absent, which is a real point on the map
         * rather than a missing one.
         */
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        /**
         * A missing is_default reads as false.
         */
        @SerializedName("is_default")
        public boolean is_default;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public String getImage() {
            return image;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean is_default() {
            return is_default;
        }
    }
}
