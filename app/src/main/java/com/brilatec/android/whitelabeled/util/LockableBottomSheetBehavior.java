package com.brilatec.android.whitelabeled.util;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch, nested scroll and fling handling reach BottomSheetBehavior only while locked is false.
 */
public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public final boolean locked;

    public LockableBottomSheetBehavior() {
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.a(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.b(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
            V child,
            View directTargetChild,
            View target,
            int axes,
            int type) {
        if (locked) {
            return false;
        }
        // Reset the sheet's nested scroll tracking before accepting a vertical scroll
        o = 0;
        p_3 = false;
        // Only vertical nested scrolls are accepted. Horizontal ones are declined.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * The empty body leaves consumed untouched, so the scrolling child keeps all of the pre-scroll
     * distance.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
            V child,
            View target,
            int dx,
            int dy,
            int[] consumed) {
        // Nested pre-scrolls are ignored.
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout,
            V child,
            View target,
            float velocityX,
            float velocityY) {
        return !locked && super
                .onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void d(CoordinatorLayout coordinatorLayout,
            V child,
            View target) {

    }
}
