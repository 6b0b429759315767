package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps Android API).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    /** Centres the camera on the point at the zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
