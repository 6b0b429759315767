package com.nshmura.snappysmoothscroller;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Stand-in for com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector
 * (SnappySmoothScroller 1.0.0, which no registry serves): asks a LinearLayoutManager in which
 * direction a position lies.
 */
public class LinearLayoutScrollVectorDetector implements SnappySmoothScroller.ScrollVectorDetector {
    private final LinearLayoutManager layoutManager;

    public LinearLayoutScrollVectorDetector(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
