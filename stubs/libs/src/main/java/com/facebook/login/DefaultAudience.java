package com.facebook.login;

/**
 * Stand-in for com.facebook.login.DefaultAudience (Facebook Android SDK 4.x): who may see what
 * the app posts for the user.
 */
public enum DefaultAudience {
    /**
     * The real enum also has NONE, ONLY_ME and EVERYONE.
     */
    FRIENDS
}
