package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout 1.2.0, which no registry
 * serves). The last child is the surface; the child before it is the bottom view it covers. A
 * horizontal drag moves the surface aside to uncover the bottom view: to the right when the bottom
 * view is laid out at the left/start, otherwise to the left. On release the listeners hear
 * onHandRelease, and the surface settles open (bottom view fully shown) or closed.
 */
public class SwipeLayout extends FrameLayout {

    /** Hears the user lifting the finger after a drag. */
    public interface SwipeListener {
        /**
         * The real SwipeListener also declares onStartOpen, onOpen, onStartClose, onClose and
         * onUpdate; listeners of this stub hear only the hand release.
         */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /** Horizontal offset of the surface from its laid-out place. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /** The view on top, which the user drags. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Moves the surface back over the bottom view, animated when {@code smooth}. */
    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int closedLeft = surface.getLeft() - surfaceOffset;
        if (smooth && dragHelper.smoothSlideViewTo(surface, closedLeft, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(-surfaceOffset);
            surfaceOffset = 0;
        }
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    /** +1 when the surface moves right to uncover the bottom view, -1 when it moves left. */
    private int dragDirection() {
        View bottom = getBottomView();
        if (bottom == null) {
            return -1;
        }
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) bottom.getLayoutParams()).gravity,
                ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT ? 1 : -1;
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null && surfaceOffset != 0) {
            surface.offsetLeftAndRight(surfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getBottomView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closedLeft = child.getLeft() - surfaceOffset;
            int openLeft = closedLeft + dragDirection() * dragDistance();
            return Math.max(Math.min(closedLeft, openLeft), Math.min(Math.max(closedLeft, openLeft), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The surface never moves vertically here, unlike the real layout, which can also be
            // swiped up or down when a bottom view sits at its top or bottom edge.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset += dx;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int closedLeft = releasedChild.getLeft() - surfaceOffset;
            int direction = dragDirection();
            boolean open = Math.abs(surfaceOffset) * 2 > dragDistance() || xvel * direction > dragHelper.getMinVelocity();
            int targetLeft = open ? closedLeft + direction * dragDistance() : closedLeft;
            if (dragHelper.settleCapturedViewAt(targetLeft, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        }
    }
}
