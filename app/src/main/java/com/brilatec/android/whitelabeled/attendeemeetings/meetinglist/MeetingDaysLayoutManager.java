/*
 * Drives the meeting list from the day strip: a smooth scroll request on the strip's RecyclerView
 * animates the strip and also switches the fragment's page to the same index. The day index serves
 * as the pager page index and as the adapter position, so the strip and the pager must list the
 * days in the same order. After the scroll starts, the method sets the fragment's pager, its
 * selectedIndex, and the DayTabAdapter's selectedPosition and positionChanged flag to the
 * position, then the adapter redraws every item.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.meetinglist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.ids.ViewIds;
import app.meetinglist.DayTabAdapter;
import app.meetinglist.MeetingListFragment;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;

/**
 * Layout manager for the day strip: scrolling to a day also selects that day's page and marks it
 * in the adapter.
 */
public final class MeetingDaysLayoutManager extends SnappyLinearLayoutManager {

    /**
     * Read on every scroll for its cached pager view and for its adapter, which may be null.
     */
    public final MeetingListFragment meetingListFragment;

    /**
     * Smooth scrolls with the target centered, then keeps the pager and adapter in step with the
     * chosen position.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // Snap the selected day to the center of the list
        SnapType snapType = SnapType.CENTER;
        LinearLayoutScrollVectorDetector scrollVectorDetector = new LinearLayoutScrollVectorDetector(this);
        SnappySmoothScroller.Builder scrollerBuilder = new SnappySmoothScroller.Builder();
        scrollerBuilder.setPosition(position);
        scrollerBuilder.setScrollVectorDetector(scrollVectorDetector);
        if (snapType != null) {
            scrollerBuilder.setSnapType(snapType);
        }
        // Both values are 250, with the two values after them left at zero.
        scrollerBuilder.setSnapDuration(250);
        scrollerBuilder.setSeekDuration(250);
        scrollerBuilder.setSnapPaddingStart(0);
        scrollerBuilder.setSnapPaddingEnd(0);
        // The pager and adapter are updated as soon as the scroll starts, not when it ends, so
        // they already show the new day while the strip is still moving.
        startSmoothScroll(scrollerBuilder.build(recyclerView.getContext()));
        // Checking first avoids resetting the pager when it already shows this day.
        if (((NonSwipeableViewPager) meetingListFragment.getCachedView(ViewIds.meeting_list_pager_container)).getCurrentItem() != position) {
            ((NonSwipeableViewPager) meetingListFragment.getCachedView(ViewIds.meeting_list_pager_container)).setCurrentItem(position);
        }
        ((NonSwipeableViewPager) meetingListFragment.getCachedView(ViewIds.meeting_list_pager_container)).setOffscreenPageLimit(0);
        DayTabAdapter adapter = meetingListFragment.adapter;
        // The selected index changes only when the fragment has an adapter.
        if (adapter != null) {
            meetingListFragment.selectedIndex = position;
            if (adapter != null) {
                // notifyDataSetChanged rebinds every day, so the day that was selected before is
                // also bound again with the new selectedPosition.
                adapter.selectedPosition = position;
                // notify the adapter's observers that the data changed
                adapter.notifyDataSetChanged();
            }
            DayTabAdapter fragmentAdapter = meetingListFragment.adapter;
            if (fragmentAdapter != null) {
                fragmentAdapter.positionChanged = true;
            }
        }
    }
    /**
     * fragment must not be null, because every smoothScrollToPosition call reads from it.
     */
    public MeetingDaysLayoutManager(MeetingListFragment fragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.meetingListFragment = fragment;
    }
}
