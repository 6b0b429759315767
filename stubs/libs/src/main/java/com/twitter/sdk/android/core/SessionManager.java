package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.SessionManager (Twitter Kit 2.x): holds the session of
 * the signed-in user.
 */
public interface SessionManager<T> {
    /**
     * The library's interface also has clearActiveSession and per-id session methods.
     */
    T getActiveSession();

    void setActiveSession(T session);
}
