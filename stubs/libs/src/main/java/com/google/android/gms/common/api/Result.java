package com.google.android.gms.common.api;

/**
 * Stand-in for com.google.android.gms.common.api.Result (Google Play services): what a
 * {@link PendingResult} delivers.
 */
public interface Result {
    Status getStatus();
}
