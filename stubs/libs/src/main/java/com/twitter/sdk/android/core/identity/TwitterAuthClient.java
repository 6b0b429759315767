package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit 2.x, not
 * served by Maven Central). There is no Twitter app or server here and no app key, so
 * authorization fails, unless a test has set the session with {@link #setNextSession}; then that
 * session becomes the active one and is reported as a success. The outcome is posted to the main
 * thread, as the real client answers later through the activity result.
 */
public class TwitterAuthClient {
    private static TwitterSession nextSession;

    /** For tests: the session the next authorization signs in (null: it fails). */
    public static synchronized void setNextSession(TwitterSession session) {
        nextSession = session;
    }

    /**
     * The activity is not used; the library's client starts the Twitter app or a web sign-in from
     * it, and the caller must forward onActivityResult to the client.
     */
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final TwitterSession session;
        synchronized (TwitterAuthClient.class) {
            session = nextSession;
            nextSession = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    Twitter.getSessionManager().setActiveSession(session);
                    callback.success(new Result<>(session));
                } else {
                    callback.failure(new TwitterException("Authorize failed."));
                }
            }
        });
    }
}
