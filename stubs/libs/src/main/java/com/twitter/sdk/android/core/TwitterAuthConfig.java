package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.TwitterAuthConfig (Twitter Kit 2.x, not served by
 * Maven Central): the app's consumer key and secret.
 */
public class TwitterAuthConfig {
    /**
     * No getters here, unlike the library's getConsumerKey and getConsumerSecret.
     */
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
