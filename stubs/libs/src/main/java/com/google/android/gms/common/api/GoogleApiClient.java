package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services). The real
 * client binds to the Play services APK, which is not here; the stand-in's APIs are answered on
 * the device itself, so connecting succeeds at once.
 */
public class GoogleApiClient {
    private final Context context;
    private final List<Api> apis;
    private boolean connected;

    GoogleApiClient(Context context, List<Api> apis) {
        this.context = context;
        this.apis = apis;
    }

    public boolean hasApi(Api api) {
        return apis.contains(api);
    }

    /**
     * Connects at once and notifies no one; the real client connects asynchronously and reports
     * through its connection callbacks.
     */
    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis);
        }
    }
}
