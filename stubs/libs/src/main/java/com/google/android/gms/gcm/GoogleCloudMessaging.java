package com.google.android.gms.gcm;

/**
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (Google Play services GCM): only the
 * scope used to ask InstanceID for a push token.
 */
public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
