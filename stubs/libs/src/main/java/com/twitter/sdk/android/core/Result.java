package com.twitter.sdk.android.core;

/**
 * Stand-in for com.twitter.sdk.android.core.Result (Twitter Kit 2.x): what a successful call hands
 * to its {@link Callback}.
 */
public class Result<T> {
    /**
     * The library's Result also carries the HTTP response.
     */
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
