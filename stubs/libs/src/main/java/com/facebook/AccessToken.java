package com.facebook;

/**
 * Stand-in for com.facebook.AccessToken (Facebook Android SDK 4.x): the token and user id a
 * successful login gives.
 */
public final class AccessToken {
    private final String token;
    private final String userId;

    /**
     * The real constructor also takes the application id, permissions and dates.
     */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
