package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit 2.x): a signed-in Twitter
 * user.
 */
public class TwitterSession {
    /**
     * Unlike the library's class, this does not extend Session, so it has no getId().
     */
    private final TwitterAuthToken authToken;
    private final long userId;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
