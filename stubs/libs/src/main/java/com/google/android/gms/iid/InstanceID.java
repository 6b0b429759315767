package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for com.google.android.gms.iid.InstanceID (Google Play services): hands out this
 * installation's push token. No push service runs on a JVM, so the token is a random id made once
 * and kept in this stand-in's own preferences until deleteToken.
 */
public class InstanceID {
    private static final String PREFS = "stand-in-instance-id";
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * No network is touched, so no IOException is thrown here. The library throws it when the
     * token request to the server fails.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        String key = authorizedEntity + "/" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(key, token).commit();
        }
        return token;
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        prefs.edit().remove(authorizedEntity + "/" + scope).commit();
    }
}
