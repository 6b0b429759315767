/*
 * Mirrors pager page changes onto the day tab strip: on each page selection it scrolls the days
 * RecyclerView to the same index and marks that tab selected in the fragment's DayTabAdapter.
 * Scroll-state and scroll-progress callbacks do nothing.
 */
package app.meetinglist;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.ids.ViewIds;

public final class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MeetingListFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public DayPageChangeListener(MeetingListFragment meetingListFragment) {
        this.fragment = meetingListFragment;
    }

    // Keeps the day tabs in step with the page shown.
    @Override
    public void onPageSelected(int position) {
        ((RecyclerView) this.fragment.getCachedView(ViewIds.event_days_recycler_view)).smoothScrollToPosition(position);
        // The adapter is null until onViewCreated builds it, and stays null if no context was
        // available then.
        DayTabAdapter dayTabAdapter = this.fragment.adapter;
        if (dayTabAdapter != null) {
            dayTabAdapter.selectedPosition = position;
            dayTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
