package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for com.google.android.gms.location.LocationServices (Google Play services location
 * 16.0.0). Central serves that library, but it is a client of the Play services APK, which
 * Robolectric does not have, so its client never connects and a settings check never answers.
 * Here the settings check asks the device's LocationManager instead: it answers success (0) when
 * a GPS or network provider is enabled; otherwise settings-change-unavailable (8502), since the
 * Play services dialog that would offer to turn location on is not here either.
 */
public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            if (!client.hasApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api.");
            }
            // The request is not read here. Any enabled GPS or network provider passes, whatever
            // its location requests ask for. The library instead weighs the requests' priorities.
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = manager != null
                    && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            return new PendingResult<>(new LocationSettingsResult(new Status(enabled ? 0 : 8502)));
        }
    };

    private LocationServices() {
    }
}
