package com.facebook.share;

/**
 * Stand-in for com.facebook.share.Sharer (Facebook Android SDK 4.x): its Result is what a
 * finished share hands to its callback.
 */
public interface Sharer {
    /**
     * The real Result also carries the post id.
     */
    final class Result {
    }
}
