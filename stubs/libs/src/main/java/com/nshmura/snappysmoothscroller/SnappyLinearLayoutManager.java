package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager (SnappySmoothScroller
 * 1.0.0, which no registry serves): a LinearLayoutManager whose smooth scrolls go through a
 * {@link SnappySmoothScroller} with the snap type set on it.
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager {
    private final SnappySmoothScroller.Builder builder = new SnappySmoothScroller.Builder();

    public SnappyLinearLayoutManager(Context context) {
        super(context);
    }

    public SnappyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSnapType(SnapType snapType) {
        builder.setSnapType(snapType);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        startSmoothScroll(builder
                .setPosition(position)
                .setScrollVectorDetector(new LinearLayoutScrollVectorDetector(this))
                .build(recyclerView.getContext()));
    }
}
