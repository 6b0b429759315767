package com.google.android.gms.common.api;

/**
 * Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services): receives
 * a {@link PendingResult}'s result on the main thread.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
