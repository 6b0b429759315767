package com.google.android.gms.maps.model;

/**
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps Android API): where
 * and how a new marker is drawn.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
