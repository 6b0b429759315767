package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.TwitterException (Twitter Kit 2.x): the error a
 * failed call hands to its {@link Callback}.
 */
public class TwitterException extends RuntimeException {
    /**
     * The library's exception also takes a cause.
     */
    public TwitterException(String message) {
        super(message);
    }
}
