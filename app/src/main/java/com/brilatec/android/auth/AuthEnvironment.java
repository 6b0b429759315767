/*
 * Loads the native auth-keys library once, when the class is first used, and keeps the LinkedIn
 * client id and secret it returns in static constants.
 */
package com.brilatec.android.auth;

public final class AuthEnvironment {
    public static final String linkedInClientId;
    public static final String linkedInClientSecret;


    static {
        AuthEnvironment environment = new AuthEnvironment();
        // The library must be loaded before either native getter runs, or the call fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("auth-keys");
        linkedInClientId = environment.getLinkedInClientId();
        linkedInClientSecret = environment.getLinkedInClientSecret();


    }


    public final native String getLinkedInClientId();

    public final native String getLinkedInClientSecret();
}
