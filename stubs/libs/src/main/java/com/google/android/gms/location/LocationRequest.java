package com.google.android.gms.location;

/**
 * Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location):
 * how often and how precisely the app wants location updates.
 */
public final class LocationRequest {
    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = (long) (3600000L / 6.0);
    private boolean explicitFastestInterval;

    public LocationRequest setPriority(int priority) {
        // Any value is kept here, unlike the library, which throws IllegalArgumentException for a
        // priority it does not know.
        this.priority = priority;
        return this;
    }

    /** Unless a fastest interval was set, it follows as a sixth of this interval. */
    public LocationRequest setInterval(long millis) {
        checkInterval(millis);
        this.interval = millis;
        if (!explicitFastestInterval) {
            this.fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        checkInterval(millis);
        this.explicitFastestInterval = true;
        this.fastestInterval = millis;
        return this;
    }

    private static void checkInterval(long millis) {
        if (millis < 0L) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
