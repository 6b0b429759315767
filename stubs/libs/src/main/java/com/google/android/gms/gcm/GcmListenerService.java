package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (Google Play services GCM): the
 * service that is handed each push message. No push arrives on a JVM; a test hands a message to
 * the app's subclass by calling onMessageReceived(from, data) itself.
 */
public abstract class GcmListenerService extends Service {

    /** Called with the sender and the message's data. */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
