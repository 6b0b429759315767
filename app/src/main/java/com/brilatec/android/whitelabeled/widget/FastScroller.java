package com.brilatec.android.whitelabeled.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.core.shared.ids.Styleable;
import app.ui.tabs.VisibilityListener;

import lib.support.design.animation.interpolator.HideInterpolator;
import lib.support.design.animation.interpolator.ShowInterpolator;
import lib.support.design.internal.util.Utils;

/**
 * Draws a thin track and handle along one edge of the RecyclerView and slides them out after a
 * delay. While the handle is dragged, a popup shows the section name for the touched fraction of
 * the height.
 */
public class FastScroller {
    // The normal duration for animations.
    private static final int DURATION_NORMAL = 150;

    // The RecyclerView hosting the fast scroll UI.
    public FastScrollRecyclerView recyclerView;

    // The current dragging state of the scroller.
    public boolean dragging;

    // The current animation state of the scroller.
    public boolean animating;

    // The hit rectangle for the scroller (used to start the drag).
    public Rect hitRect = new Rect();

    // The current dragging offset of the scroller.
    public int dragStartOffset;

    // The width of the scroller handle.
    public int handleWidth;

    // The height of the scroller handle.
    public int handleHeight;

    // The position of the fastscroller.
    public Point thumbPosition = new Point(-1, -1);

    // The padding around the scroller to increase the touch target for the scroller handle.
    public int touchInset;

    // The animator used to show and hide the scroller.
    public Animator animator;

    //The delay before the scroll bar is hidden
    public int autoHideDelay = 1500;

    // Whether the scroll bar hides itself automatically.
    public boolean autoHideEnabled = true;

    // The runnable used to hide the scroller in the future.
    public final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Only autohide if we are not dragging still.
            if (!dragging) {
                // A running show animation is cancelled first so the two animators never fight
                // over the offset.
                if (animator != null) {
                    animator.cancel();
                }
                // Slides the bar out by exactly its own width: a positive offset under
                // left-to-right layouts, a negative one under right-to-left. "offsetX" is resolved
                // by name to getOffsetX/setOffsetX, which is why those carry @Keep.
                animator = ObjectAnimator.ofInt(FastScroller.this, "offsetX", handleWidth *
                        (Utils.isRtl(recyclerView.getResources()) ? -1 : 1));
                animator.setInterpolator(new HideInterpolator());
                animator.setDuration(200);
                animator.start();
            }
        }
    };

    // The paint for the scroller track.
    public Paint trackPaint;

    // The paint for the scroller handle.
    public Paint handlePaint;

    // The updated drawing bounds for area to invalidate.
    public Rect oldBounds = new Rect();

    // The updated drawing bounds after updating the fastscroller drawing offset.
    public Rect newBounds = new Rect();

    // The popup indicator for the scroller.
    public FastScrollPopup popup;

    // The offset that translates the scrollbar left and right.
    public Point offset = new Point(0, 0);

    // Constructor for the fast scroller.
    public FastScroller(Context context, FastScrollRecyclerView recyclerView, AttributeSet attrs) {
        Resources res = context.getResources();
        this.recyclerView = recyclerView;
        popup = new FastScrollPopup(res, recyclerView);
        handleHeight = Utils.toPixels(res, 48f);
        handleWidth = (int)(8f * res.getDisplayMetrics().density);
        // The negative inset grows the hit box instead of shrinking it. An 8dp by 48dp handle gets
        // a 56dp by 96dp touch target.
        touchInset = (int)(-24f * res.getDisplayMetrics().density);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.FastScrollRecyclerView, 0, 0);
        try {
            autoHideEnabled = a.getBoolean(0, true);
            // Attributes absent from the layout fall back to defaults. The delay default is 150 ×
            // 10 = 1500 ms.
            autoHideDelay = a.getInteger(1,
                    DURATION_NORMAL * 10);
            int trackColor = a.getColor(8,
                    0x1f000000);
            int handleColor = a.getColor(7,
                    0xff000000);
            int bubbleColor = a.getColor(3,
                    0xff000000);
            int bubbleTextColor = a.getColor(5,
                    0xffffffff);
            int bubbleTextSize = a.getDimensionPixelSize(6,
                    (int)(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 56f,
                            res.getDisplayMetrics())));
            int bubbleHeight = a.getDimensionPixelSize(2,
                    (int)(88f * res.getDisplayMetrics().density));
            int bubbleOffset = a.getInteger(4, 0);
            trackPaint.setColor(trackColor);
            handlePaint.setColor(handleColor);
            popup.setBubbleColor(bubbleColor);
            popup.setTextColor(bubbleTextColor);
            popup.setTextSize(bubbleTextSize);
            popup.setBubbleSize(bubbleHeight);
            popup.setBubbleOffset(bubbleOffset);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a value throws.
            a.recycle();
        }

        // The listener given here brings the bar back on every scroll callback, except in the
        // layout editor preview.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!FastScroller.this.recyclerView.isInEditMode()) {
                    show();
                }
            }
        });

        // Only auto-hide the scroller when auto-hiding is enabled
        if (autoHideEnabled) {
            // The offset starts at 0, so the bar is visible from the start and a hide is queued
            // right away.
            scheduleAutoHide();
        }
    }

    public int getHandleHeight() {
        return handleHeight;
    }

    // Cancels any pending autohide runnables.
    public void cancelAutoHide() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoHideRunnable);
        }
    }

    // Schedules an autohide runnable.
    public void scheduleAutoHide() {
        if (recyclerView != null) {
            // Clearing first keeps at most one pending hide, so each call restarts the full delay.
            cancelAutoHide();
            recyclerView.postDelayed(autoHideRunnable, autoHideDelay);
        }
    }

    // Returns the width of the fastscroller.
    public int getHandleWidth() {
        return handleWidth;
    }

    public void onTouchEvent(MotionEvent ev, int x,int y, int yAdd, VisibilityListener popupVisiblityListener){
        // Update the touch state
        int action = ev.getAction();
        final ViewConfiguration config = ViewConfiguration.get(recyclerView.getContext());
        int lastTouchY = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInHandle(x, y)) {
                    // Remembers where inside the handle the finger landed, so the handle does not
                    // jump to put its top under the finger.
                    dragStartOffset = (y - thumbPosition.y);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The popup and listener are only closed when a drag actually started. A plain tap
                // on the handle leaves them untouched.
                dragStartOffset = 0;
                if (dragging) {
                    dragging = false;
                    popup.setVisible(false);
                    if(popupVisiblityListener!=null){
                        popupVisiblityListener.onClosed();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (isTouchInHandle(x, y)) {
                        // Dragging starts only once movement exceeds the system touch slop, so
                        // small jitter on the handle does not open the popup.
                        if (Math.abs(lastTouchY - y) > config.getScaledTouchSlop()) {
                            // Stops parent views from taking the rest of the gesture as their own
                            // scroll.
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            dragging = true;
                            dragStartOffset += yAdd - (int) y;
                            popup.setVisible(true);
                            if(popupVisiblityListener!=null){
                                popupVisiblityListener.onOpened();
                            }
                        }
                    }
                }

                if (dragging) {
                    final int top = 0;
                    final int bottom = recyclerView.getHeight() - handleHeight;
                    // The handle top is clamped to [0, height − handleHeight]. With a height of
                    // 1000 and a 144 px handle, a top of 428 gives 428 / 856 = 0.5 as the fraction
                    // passed on.
                    final float boundedY = (float) Math.max(top, Math.min(bottom, lastTouchY - dragStartOffset));
                    final String sectionName = recyclerView.getSectionName((boundedY - top) /
                            (bottom - top));
                    popup.setSectionName(sectionName);
                    // An empty section name hides the popup while the drag continues.
                    popup.setVisible(!sectionName.isEmpty());
                    recyclerView.invalidate(popup.updateBounds(recyclerView, thumbPosition.y));
                }
                break;
        }
    }

    // Returns whether the specified point is inside the handle's hit box.
    public final boolean isTouchInHandle(int x, int y) {
        // hitRect is reused on every call rather than allocated per touch.
        hitRect.set(thumbPosition.x, thumbPosition.y, (thumbPosition.x + handleWidth),
                (thumbPosition.y + handleHeight));
        hitRect.inset(touchInset, touchInset);
        return hitRect.contains(x, y);
    }

    // Shows the scroller by animating its offset back to zero.
    public void show() {
        // A show animation already running is not restarted, but the hide below is still
        // rescheduled, so continuous scrolling keeps the bar visible.
        if (!animating) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofInt(FastScroller.this, "offsetX", 0);
            animator.setInterpolator(new ShowInterpolator());
            animator.setDuration(DURATION_NORMAL);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    animating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            animating = true;
            animator.start();
        }
        if (autoHideEnabled) {
            scheduleAutoHide();
        } else {
            cancelAutoHide();
        }
    }

    // Updates the colors for the track.
    public void setTrackColor(int trackColor) {
        trackPaint.setColor(trackColor);
        // Redraws only the area recorded by the last offset or thumb change.
        recyclerView.invalidate(oldBounds);
    }

    // Gets the x offset of the handle.
    @Keep
    public int getOffsetX() {
        return offset.x;
    }

    // Sets the x offset of the handle.
    @Keep
    public void setOffsetX(int offsetX) {
        setOffset(offsetX, offset.y);
    }

    public void setOffset(int offsetX, int offsetY) {
        if (offset.x != offsetX || offset.y != offsetY) {
            // Both rectangles cover the full-height strip at the old and the new offset. Their
            // union is invalidated so the old position is erased and the new one drawn. oldBounds
            // keeps that union afterwards, and the color setters invalidate it.
            oldBounds.set((thumbPosition.x + offset.x), offset.y, (thumbPosition.x + offset.x + handleWidth),
                    (recyclerView.getHeight() + offset.y));
            offset.set(offsetX, offsetY);
            newBounds.set((thumbPosition.x + offset.x), offset.y, (thumbPosition.x + offset.x + handleWidth),
                    (recyclerView.getHeight() + offset.y));
            oldBounds.union(newBounds);
            recyclerView.invalidate(oldBounds);
        }
    }

    // Sets the position of the handle.
    public void setThumbPosition(int x, int y) {
        if (thumbPosition.x != x || thumbPosition.y != y) {
            // Same old-plus-new invalidation as in setOffset, here for a moved thumb.
            oldBounds.set((thumbPosition.x + offset.x), offset.y, (thumbPosition.x + offset.x + handleWidth),
                    (recyclerView.getHeight() + offset.y));
            thumbPosition.set(x, y);
            newBounds.set((thumbPosition.x + offset.x), offset.y, (thumbPosition.x + offset.x + handleWidth),
                    (recyclerView.getHeight() + offset.y));
            oldBounds.union(newBounds);
            recyclerView.invalidate(oldBounds);
        }
    }

    // Updates the text color in the popup.
    public void setTextColor(int color) {
        popup.setTextColor(color);
    }

    // Updates the text size in the popup.
    public void setTextSize(int size) {
        popup.setTextSize(size);
    }

    // Updates the color for the popup.
    public void setBubbleColor(int color) {
        popup.setBubbleColor(color);
    }

    // Updates the offset for the popup.
    public void setBubbleOffset(int offset) {
        popup.setBubbleOffset(offset);
    }

    // Updates the handle color.
    public void setHandleColor(int color) {
        handlePaint.setColor(color);
        recyclerView.invalidate(oldBounds);
    }

    // Updates the typeface used in the popup.
    public void setTypeface(Typeface typeFace) {
        popup.setTypeface(typeFace);
    }

    // Draws the scroller handle.
    public void draw(Canvas c) {
        // The thumb starts at (-1, -1), so nothing is drawn until a non-negative position is set.
        // The track is inset at each end by half the handle height, for example 24dp with the 48dp
        // default.
        if (thumbPosition.x < 0 || thumbPosition.y < 0) {
            return;
        }

        // Draw the scroller track
        c.drawRect((thumbPosition.x + offset.x),
                (handleHeight / 2) + offset.y,
                (thumbPosition.x + offset.x + handleWidth),
                recyclerView.getHeight() + offset.y - (handleHeight / 2),
                trackPaint);

        // Draw the scroller handle
        c.drawRect(thumbPosition.x + offset.x, thumbPosition.y + offset.y,
                thumbPosition.x + offset.x + handleWidth,
                thumbPosition.y + offset.y + handleHeight,
                handlePaint);

        // Draw the popup
        popup.draw(c);
    }

    /**
     * The new delay takes effect at once, because a pending hide is restarted with it.
     */
    public void setAutoHideDelay(int delay) {
        autoHideDelay = delay;
        if (autoHideEnabled) {
            scheduleAutoHide();
        }
    }

    /**
     * Disabling also cancels a hide already queued.
     */
    public void setAutoHideEnabled(boolean enabled) {
        autoHideEnabled = enabled;
        if (autoHideEnabled) {
            scheduleAutoHide();
        } else {
            cancelAutoHide();
        }
    }

    public boolean isDragging() {
        return dragging;
    }
}
