/*
 * Runs on the IntentService worker thread. It deletes this package's instance ID token for the GCM
 * scope, and it clears the stored registration id only when that delete returns without an
 * IOException, so a failed delete keeps the old id.
 */
package com.brilatec.android.whitelabeled.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import app.navigation.NetworkUtils;

import java.io.IOException;

/**
 * Started by the application when push is switched off (sign-out, with the user token as
 * "usertoken"): gives this device's push token back, so no further push reaches it, and forgets
 * the registration id.
 */
public class UnRegistrationIntentService extends IntentService {

    public UnRegistrationIntentService() {
        super("UnRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID.getInstance(this).deleteToken(getPackageName(), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            // Reached only after deleteToken has returned normally.
            NetworkUtils.saveRegistrationId("", getApplicationContext());
        } catch (IOException e) {
            // The token was not given back this time; the stored registration id stays as it was.
        }
    }
}
