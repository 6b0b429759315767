/*
 * Keeps the pull-to-refresh layout from taking over touch streams that move sideways. The
 * constructor reads the device's touch slop once. Each gesture's down event records its X. Each
 * later move compares against that X before the parent's own interception logic decides.
 */
package com.brilatec.android.core.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public final int touchSlop;
    public float lastTouchX;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkParameterIsNotNull(attrs, "attrs");
            throw null;
        }
        ViewConfiguration vc
                =
                ViewConfiguration.get(context);

        this.touchSlop = vc.
                getScaledTouchSlop
                ();
    }

    // Horizontal drags beyond the touch slop are not intercepted, so children can scroll sideways.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The stored X stays fixed for the whole gesture and is not updated on moves, so
                // later checks measure total sideways drift since touch down.
                lastTouchX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();

                // Only horizontal distance counts here. With a slop of 24, a down at X 100 and a
                // move to 130 gives 30, which declines interception. A move to 110 gives 10, which
                // falls through to the parent.
                if (Math.abs(
                        (currentX - lastTouchX))
                        > touchSlop) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
