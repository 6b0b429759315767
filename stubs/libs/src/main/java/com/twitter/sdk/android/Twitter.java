package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Stand-in for com.twitter.sdk.android.Twitter (Twitter Kit 2.x, not served by Maven Central):
 * the kit started through Fabric, holding the signed-in session in memory.
 */
public class Twitter extends Kit {
    private final TwitterAuthConfig authConfig;
    /**
     * The session is kept in memory only, so a sign-in is lost when the process ends; the
     * library's session manager stores sessions in shared preferences.
     */
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<TwitterSession>() {
        private TwitterSession activeSession;

        @Override
        public synchronized TwitterSession getActiveSession() {
            return activeSession;
        }

        @Override
        public synchronized void setActiveSession(TwitterSession session) {
            activeSession = session;
        }
    };

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static Twitter getInstance() {
        Twitter kit = Fabric.getKit(Twitter.class);
        if (kit == null) {
            throw new IllegalStateException("Must start Twitter Kit with Fabric.with() first");
        }
        return kit;
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return getInstance().sessionManager;
    }
}
