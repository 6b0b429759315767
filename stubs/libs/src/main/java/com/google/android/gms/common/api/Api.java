package com.google.android.gms.common.api;

/**
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services): names a Play services
 * API that a {@link GoogleApiClient} is built for.
 */
public final class Api {
    private final String name;

    /**
     * The real Api also needs a client builder and key.
     */
    public Api(String name) {
        this.name = name;
    }
}
