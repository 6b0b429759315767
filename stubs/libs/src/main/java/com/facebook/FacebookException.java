package com.facebook;

/**
 * Stand-in for com.facebook.FacebookException (Facebook Android SDK 4.x): the error a Facebook
 * login or share reports to its {@link FacebookCallback}.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
