package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for io.branch.referral.Branch (Branch Android SDK 3.x, not served by Maven Central).
 * The referring parameters of a link live on Branch's servers, which are not here and for which
 * the app has no key: starting a session reports empty parameters with a {@link BranchError},
 * and the first and latest referring parameters are empty.
 */
public class Branch {
    private static Branch instance;

    private Branch() {
    }

    /** Turns on Branch's request logging; the stand-in sends no requests, so there is nothing to log. */
    public static void enableDebugMode() {
    }

    /**
     * The context is ignored; the library reads the Branch key from the app's manifest here.
     */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Null until getAutoInstance has made the instance, as in the library. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    /**
     * The uri and activity are not read; the library uses them to find the link that opened the
     * app.
     */
    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitFinished(new JSONObject(), new BranchError("Trouble initializing Branch. Branch API Error: the Branch server cannot be reached."));
                }
            }
        });
        return true;
    }

    public JSONObject getLatestReferringParams() {
        return new JSONObject();
    }

    public JSONObject getFirstReferringParams() {
        return new JSONObject();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
