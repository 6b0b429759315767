/*
 * Gives callers Glide's request manager for a context, typed as the app's subclass.
 */
package app.client.mobile.onboarding.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.glide.ext.AppRequestManager;

/**
 * Entry point to the app's Glide API: the request manager for a context, as an
 * AppRequestManager, whose requests and options keep the app's types when chained.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static AppRequestManager with(Context context) {
        // The cast throws ClassCastException if Glide hands back any other manager type.
        return (AppRequestManager) Glide.with(context);
    }
}
