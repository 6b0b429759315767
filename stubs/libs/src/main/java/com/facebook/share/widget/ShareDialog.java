package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Stand-in for com.facebook.share.widget.ShareDialog (Facebook Android SDK 4.x). There is no
 * Facebook app or server here, so the dialog can show any content that has a link, and showing it
 * ends as cancelled: the registered callback hears onCancel on the main thread, as the real
 * dialog answers later through the activity result.
 */
public final class ShareDialog {
    private final Fragment fragment;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // The callback manager is ignored; the real dialog registers the callback with it under
        // the dialog's request code.
        this.callback = callback;
    }

    public boolean canShow(ShareContent content) {
        return content != null && content.getContentUrl() != null;
    }

    public void show(ShareContent content) {
        final FacebookCallback<Sharer.Result> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && fragment.isAdded()) {
                    target.onCancel();
                }
            }
        });
    }
}
