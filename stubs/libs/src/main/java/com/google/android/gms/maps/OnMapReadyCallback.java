package com.google.android.gms.maps;

/**
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps Android API).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
