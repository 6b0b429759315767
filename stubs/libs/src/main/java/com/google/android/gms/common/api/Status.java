package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stand-in for com.google.android.gms.common.api.Status (Google Play services, not usable without
 * the Play services APK): the outcome of a Play services call, with the code the callers switch on
 * (0 success, 6 resolution required, 8502 settings change unavailable).
 */
public final class Status implements Result {
    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The intent of a screen that can fix the problem, or null. */
    public PendingIntent getResolution() {
        return resolution;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
