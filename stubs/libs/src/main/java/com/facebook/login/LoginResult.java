package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for com.facebook.login.LoginResult (Facebook Android SDK 4.x): what a successful login
 * hands to its callback.
 */
public final class LoginResult {
    private final AccessToken accessToken;

    /**
     * The real constructor also takes the granted and denied permission sets.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
