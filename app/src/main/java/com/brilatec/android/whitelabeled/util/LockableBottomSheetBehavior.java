/*
 * Bottom sheet behavior that can refuse touch and nested-scroll handling through a locked flag.
 * Touch interception, touch events, nested scroll starts and pre-flings reach the base behavior
 * only while unlocked. Nested pre-scrolls and scroll stops are swallowed in every case, so the
 * base behavior's dragging and settling in response to nested scrolling never run. locked is final
 * and the only constructor sets it to false, so every instance delegates those four calls.
 */
package com.brilatec.android.whitelabeled.util;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
import android.view.View;

public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public final boolean locked;

    public LockableBottomSheetBehavior() {
        locked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // The && short-circuits, so while locked the base behavior never sees the event at all.
        return !locked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return !locked && super.onTouchEvent(parent, child, event);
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
        // The sheet resets its nested scroll tracking and accepts only vertical nested scrolls.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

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

    /**
     * Left empty, so the base behavior's settling at the end of a nested scroll is skipped.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
            V child,
            View target) {

    }
}
