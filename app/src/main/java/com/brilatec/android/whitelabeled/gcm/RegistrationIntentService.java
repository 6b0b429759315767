/*
 * Fetches this device's push token on an IntentService worker thread and hands it to the
 * application class to store.
 */
package com.brilatec.android.whitelabeled.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Started by the application when push is switched on (after sign-in): asks the push service for
 * this device's token and keeps it as the registration id. The server side is switched on by the
 * application itself (POST user/push-notification/enable).
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        // The name only labels the worker thread.
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // getToken blocks on the network, which is fine here because onHandleIntent runs off
            // the main thread.
            String token = InstanceID.getInstance(this).getToken(getPackageName(), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            ((BrilatecApplication) getApplication()).storeRegistrationId(token);
        } catch (IOException e) {
            // No token this time; the stored registration id stays as it was.
        }
    }
}
