package com.facebook;

import android.content.Context;

/**
 * Stand-in for com.facebook.FacebookSdk (Facebook Android SDK 4.x): remembers the application
 * context; it talks to no Facebook server.
 */
public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        // Real initialization also reads the app id; here only the context is kept.
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
