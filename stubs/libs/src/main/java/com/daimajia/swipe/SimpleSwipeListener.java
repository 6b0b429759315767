package com.daimajia.swipe;

/**
 * Stand-in for com.daimajia.swipe.SimpleSwipeListener (AndroidSwipeLayout 1.2.0, which no registry
 * serves): a swipe listener that does nothing until a subclass overrides it.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
