package com.google.android.gms.maps;

/**
 * Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API): which map
 * controls are shown.
 */
public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean mapToolbarEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
