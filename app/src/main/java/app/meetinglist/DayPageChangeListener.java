package app.meetinglist;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.ids.ViewIds;

/**
 * Mirrors page changes onto the day tabs. The two overrides that take scroll state and offset do
 * nothing.
 */
public final class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MeetingListFragment fragment;

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public DayPageChangeListener(MeetingListFragment meetingListFragment) {
        this.fragment = meetingListFragment;
    }

    // Keeps the day tabs in step with the page shown.
    @Override
    public void onPageSelected(int i) {
        RecyclerView recyclerView = (RecyclerView) this.fragment.getCachedView(ViewIds.event_days_recycler_view);
        recyclerView.smoothScrollToPosition(i);
        DayTabAdapter dayTabAdapter = this.fragment.adapter;
        if (dayTabAdapter != null) {
            dayTabAdapter.selectedPosition = i;
            dayTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }
}
