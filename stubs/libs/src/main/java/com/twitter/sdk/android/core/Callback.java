package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.Callback (Twitter Kit 2.x): receives the outcome of a
 * call.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
