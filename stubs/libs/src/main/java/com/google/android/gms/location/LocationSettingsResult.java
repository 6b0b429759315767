package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for com.google.android.gms.location.LocationSettingsResult (Google Play services
 * location): the answer to a location settings check.
 */
public final class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
