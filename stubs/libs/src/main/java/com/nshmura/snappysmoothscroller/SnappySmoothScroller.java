package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for com.nshmura.snappysmoothscroller.SnappySmoothScroller (SnappySmoothScroller 1.0.0,
 * which no registry serves): a smooth scroller that seeks towards the target position at a speed
 * given by the seek duration (one screen per seek duration), then snaps the target item to where
 * its {@link SnapType} says, inside the snap paddings, within the snap duration.
 */
public class SnappySmoothScroller extends LinearSmoothScroller {

    /** Tells the scroller in which direction the target position lies. */
    public interface ScrollVectorDetector {
        PointF computeScrollVectorForPosition(int targetPosition);
    }

    private final SnapType snapType;
    private final int snapDuration;
    private final int seekDuration;
    private final int snapPaddingStart;
    private final int snapPaddingEnd;
    private final Interpolator snapInterpolator;
    private final ScrollVectorDetector scrollVectorDetector;

    SnappySmoothScroller(Context context, Builder builder) {
        super(context);
        snapType = builder.snapType;
        snapDuration = builder.snapDuration;
        seekDuration = builder.seekDuration;
        snapPaddingStart = builder.snapPaddingStart;
        snapPaddingEnd = builder.snapPaddingEnd;
        // The snap interpolator is always a DecelerateInterpolator here; the library's builder
        // also lets a caller set it.
        snapInterpolator = new DecelerateInterpolator();
        scrollVectorDetector = builder.scrollVectorDetector;
        setTargetPosition(builder.position);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return scrollVectorDetector == null ? null : scrollVectorDetector.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int extent = layoutManager == null ? 0
                : layoutManager.canScrollHorizontally() ? layoutManager.getWidth() : layoutManager.getHeight();
        if (extent <= 0 || seekDuration <= 0) {
            return super.calculateTimeForScrolling(dx);
        }
        return (int) Math.ceil(Math.abs(dx) * (double) seekDuration / extent);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        int dx = 0;
        int dy = 0;
        if (layoutManager.canScrollHorizontally()) {
            dx = distance(layoutManager.getDecoratedLeft(targetView) - params.leftMargin,
                    layoutManager.getDecoratedRight(targetView) + params.rightMargin,
                    layoutManager.getPaddingLeft() + snapPaddingStart,
                    layoutManager.getWidth() - layoutManager.getPaddingRight() - snapPaddingEnd);
        }
        if (layoutManager.canScrollVertically()) {
            dy = distance(layoutManager.getDecoratedTop(targetView) - params.topMargin,
                    layoutManager.getDecoratedBottom(targetView) + params.bottomMargin,
                    layoutManager.getPaddingTop() + snapPaddingStart,
                    layoutManager.getHeight() - layoutManager.getPaddingBottom() - snapPaddingEnd);
        }
        if (dx != 0 || dy != 0) {
            action.update(-dx, -dy, Math.max(1, snapDuration), snapInterpolator);
        }
    }

    /** How far the item must move so that it sits where the snap type wants it inside the box. */
    private int distance(int viewStart, int viewEnd, int boxStart, int boxEnd) {
        if (snapType == SnapType.CENTER) {
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
        }
        return calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, SNAP_TO_ANY);
    }

    /** Collects the scroll settings and makes the scroller. */
    public static class Builder {
        private int position;
        private SnapType snapType = SnapType.VISIBLE;
        private int snapDuration = 250;
        private int seekDuration = 250;
        private int snapPaddingStart;
        private int snapPaddingEnd;
        private ScrollVectorDetector scrollVectorDetector;

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSnapType(SnapType snapType) {
            this.snapType = snapType;
            return this;
        }

        public Builder setSnapDuration(int snapDuration) {
            this.snapDuration = snapDuration;
            return this;
        }

        public Builder setSeekDuration(int seekDuration) {
            this.seekDuration = seekDuration;
            return this;
        }

        public Builder setSnapPaddingStart(int snapPaddingStart) {
            this.snapPaddingStart = snapPaddingStart;
            return this;
        }

        public Builder setSnapPaddingEnd(int snapPaddingEnd) {
            this.snapPaddingEnd = snapPaddingEnd;
            return this;
        }

        public Builder setScrollVectorDetector(ScrollVectorDetector scrollVectorDetector) {
            this.scrollVectorDetector = scrollVectorDetector;
            return this;
        }

        public SnappySmoothScroller build(Context context) {
            return new SnappySmoothScroller(context, this);
        }
    }
}
