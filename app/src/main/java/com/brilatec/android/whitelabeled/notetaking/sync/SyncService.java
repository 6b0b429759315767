package com.brilatec.android.whitelabeled.notetaking.sync;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import client.core.android.features.notetaking.sync.NoteImageUploader;
import client.core.android.features.notetaking.sync.SyncRunnable;
import client.core.android.features.util.SyncUtils;

/**
 * Started service that posts one sync task to the main thread when syncing is allowed; it returns
 * no binder.
 */
public final class SyncService extends Service {

    public Handler syncHandler;
    public NoteImageUploader uploadNoteImages;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (SyncUtils.Companion.canSync(BrilatecApplication.instance)) {
            Looper looper = getMainLooper();
            syncHandler = new Handler(looper);
            uploadNoteImages = new NoteImageUploader(BrilatecApplication.instance);
            SyncRunnable syncRunnable = new SyncRunnable(this);
            // The uploader is created only when canSync passes, so its getter returns null if it
            // never did (the round then makes its own).
            syncHandler.post(syncRunnable);
        } else {
            // Nobody may sync yet (signed out or offline): the round is tried again every
            // interval, so a user who signs in later has the notes sent.
            syncHandler = new Handler(getMainLooper());
            syncHandler.postDelayed(new SyncRunnable(this), SyncRunnable.SYNC_INTERVAL_MS);
        }
        // START_STICKY asks the system to restart the service after it is killed, whether or not a
        // sync was posted.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final Handler getSyncHandler() {
        return syncHandler;
    }

    public final NoteImageUploader getUploadNoteImages() {
        return uploadNoteImages;
    }

}
