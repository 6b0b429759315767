/*
 * Shows an event's meetings day by day: a horizontal strip of day tabs above a pager with one
 * MeetingsFragment page per event day. Factory.newInstance packs the event id and an optional
 * dd-MM-yyyy day into the arguments, onCreate reads them back, and onViewCreated loads the cached
 * event, builds parallel lists of day titles and dates, and wires the tab and pager adapters. Tab
 * taps go through onDaySelected to move the pager, and page changes go through
 * DayPageChangeListener back to the tabs. Views are fetched through getCachedView, whose cache is
 * emptied in onDestroyView.
 */
package app.meetinglist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ids.ViewIds;
import app.navigation.NetworkUtils;
import app.network.tasks.EventDetailsTask;
import app.ui.fragments.BaseFragment;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.meetinglist.MeetingDaysLayoutManager;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class MeetingListFragment extends BaseFragment {

    /**
     * Shared entry point for creating the fragment; Factory's constructor is private, so this is
     * its only instance.
     */
    public static final Factory factory = new Factory();

    /**
     * Maps a view id to the View found for it; created on first lookup and emptied in
     * onDestroyView, so a recreated view hierarchy is searched afresh.
     */
    public HashMap viewCache;
    public EventApiV2 event;
    public String eventId;
    /**
     * One Date per event day, index-aligned with dayTitles: the pager counts pages by the titles
     * but reads each page's date from this list.
     */
    public ArrayList<Date> eventDates;
    public String selectedDay;
    public ArrayList<String> dayTitles = new ArrayList<>();
    /**
     * Index of the day to show: 0 by default, today's index when the event spans today, then the
     * matching day when the selected-day argument parses and matches; it also picks the page that
     * receives activity results.
     */
    public int selectedIndex;
    public DayTabAdapter adapter;
    public DayPagerAdapter pagerAdapter;

    // Called when a day tab is tapped: selects the day in the tabs and shows its page.
    public final Function1<Integer, Unit> onDaySelected = new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer position) {
            int itemPosition = position.intValue();
            // Records the index, updates the tab highlight, switches the pager and scrolls the tab
            // strip to the same index; when the page really changes, DayPageChangeListener repeats
            // the tab update.
            selectedIndex = itemPosition;
            DayTabAdapter dayTabAdapter = adapter;
            if (dayTabAdapter != null) {
                dayTabAdapter.selectedPosition = itemPosition;
                dayTabAdapter.notifyDataSetChanged();
            }
            ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setCurrentItem(itemPosition);
            ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).smoothScrollToPosition(itemPosition);
            return Unit.INSTANCE;
        }
    };

    public static final class Factory {
        private Factory() {
        }

        /**
         * Both keys must match the ones onCreate reads; a null selectedDay leaves the today-based
         * selection in place.
         */
        public final MeetingListFragment newInstance(String eventId, String selectedDay) {
            MeetingListFragment meetingListFragment = new MeetingListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_EVENT_ID", eventId);
            bundle.putString("selected-day", selectedDay);
            meetingListFragment.setArguments(bundle);
            return meetingListFragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DayPagerAdapter dayPagerAdapter = this.pagerAdapter;
        if (dayPagerAdapter != null) {
            // Hands the result to the page for the selected day, found through getItem's tag
            // lookup in the child fragment manager.
            Fragment item = dayPagerAdapter.getItem(this.selectedIndex);
            if (item != null) {
                item.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments eventId stays null, and onViewCreated then builds no pager adapter.
        this.eventId = arguments != null ? arguments.getString("KEY_EVENT_ID") : null;
        Bundle arguments2 = getArguments();
        this.selectedDay = arguments2 != null ? arguments2.getString("selected-day") : null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_meeting_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Date date;
        super.onViewCreated(view, bundle);
        final SnappyLinearLayoutManager snappyLinearLayoutManager = new SnappyLinearLayoutManager(getActivity());
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        MeetingDaysLayoutManager daysLayoutManager = new MeetingDaysLayoutManager(this, getActivity(), 0, false);
        // LinearSnapHelper settles each fling with a tab centred; CenterSnapHelper turns a
        // negative target into the first tab.
        new CenterSnapHelper().attachToRecyclerView((RecyclerView) getCachedView(ViewIds.event_days_recycler_view));
        ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).setLayoutManager(daysLayoutManager);
        ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).setHasFixedSize(true);
        EventDetailsTask eventDetailsTask = new EventDetailsTask(getActivity(), this.eventId);
        // The cached event is read only while a network is available; otherwise event keeps its
        // earlier value, null on first creation, and with null nothing below is set up.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            eventDetailsTask.persist = true;
            this.event = eventDetailsTask.loadCachedEvent();
        }
        // Both lists are rebuilt on each view creation, so recreating the view does not append the
        // days a second time.
        this.eventDates = new ArrayList<>();
        this.dayTitles.clear();
        if (this.event != null) {
            Calendar today = Calendar.getInstance();
            Calendar day = Calendar.getInstance();
            EventApiV2 eventApiV2 = this.event;
            day.setTime(eventApiV2 != null ? eventApiV2.getStartDate() : null);
            Calendar lastDay = Calendar.getInstance();
            EventApiV2 eventApiV22 = this.event;
            // day keeps the start's time of day and after() compares full timestamps, so the last
            // day is included only when the end's time of day is not earlier than the start's; an
            // end before the start gives no days. For example, an end two days after the start at
            // the same time gives indices 0 to 2 and day numbers 1 to 3.
            lastDay.setTime(eventApiV22 != null ? eventApiV22.getEndDate() : null);
            int i = 0;
            // One tab title and one date per event day, from start to end date inclusive.
            while (!day.after(lastDay)) {
                // Compared by date only; if today falls outside the event, selectedIndex keeps its
                // previous value.
                if (isSameDay(today, day)) {
                    this.selectedIndex = i;
                }
                String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(day.getTime());
                String dayOfMonth = new SimpleDateFormat("d", Locale.getDefault()).format(day.getTime());
                // Day numbers are one-based and use the default locale's digits.
                String dayNumber = NumberFormat.getInstance(Locale.getDefault()).format((long) (i + 1));
                this.dayTitles.add(getString(R.string.day).toUpperCase() + ' ' + dayNumber + ", " + month.toUpperCase() + ' ' + dayOfMonth);
                ArrayList<Date> dates = this.eventDates;
                if (dates != null) {
                    dates.add(day.getTime());
                }
                // Adding one day rolls over months and years correctly.
                day.add(Calendar.DAY_OF_MONTH, 1);
                i++;
            }
            ArrayList<Date> dates = this.eventDates;
            if (dates != null) {
                // The offscreen limit equals the day count, so the pager keeps every day page it
                // has created instead of destroying distant ones.
                int size = dates.size();
                ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setOffscreenPageLimit(size);
            }
            Activity activity = getActivity();
            // Nothing is attached when the fragment has no activity or the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                // The tab adapter is created once per fragment instance and reused when the view
                // is recreated; without a context it stays null and the tab calls below are
                // skipped.
                if (this.adapter == null) {
                    Context context = getContext();
                    DayTabAdapter dayTabAdapter = null;
                    if (context != null) {
                        dayTabAdapter = new DayTabAdapter(context, this.dayTitles, this.onDaySelected);
                    }
                    this.adapter = dayTabAdapter;
                }
                if (!this.dayTitles.isEmpty()) {
                    DayTabAdapter dayTabAdapter2 = this.adapter;
                    if (dayTabAdapter2 != null) {
                        dayTabAdapter2.selectPosition(this.selectedIndex);
                    }
                    DayTabAdapter dayTabAdapter3 = this.adapter;
                    if (dayTabAdapter3 != null) {
                        dayTabAdapter3.setRefreshing(true);
                    }
                    ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).setAdapter(this.adapter);
                    ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).smoothScrollToPosition(this.selectedIndex);
                }
                ArrayList<Date> pageDates = this.eventDates;
                // The pager gets an adapter only when there is at least one day; a null eventId
                // leaves pagerAdapter null.
                if ((pageDates != null ? pageDates.size() : 0) >= 1) {
                    DayPagerAdapter dayPagerAdapter = null;
                    String eventId = this.eventId;
                    if (eventId != null) {
                        dayPagerAdapter = new DayPagerAdapter(getChildFragmentManager(), pageDates, this.dayTitles, eventId);
                    }
                    this.pagerAdapter = dayPagerAdapter;
                    ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setAdapter(this.pagerAdapter);
                    // A current item above 0 is kept; otherwise the pager opens at selectedIndex.
                    if (((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).getCurrentItem() > 0) {
                        ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setCurrentItem(((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).getCurrentItem());
                    } else {
                        ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setCurrentItem(this.selectedIndex);
                    }
                }
                ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).addOnPageChangeListener(new DayPageChangeListener(this));
                // The page listener is added after the first positioning, so that positioning does
                // not go through it, while the argument-driven jump below does.
                String selectedDay = this.selectedDay;
                // An explicit "dd-MM-yyyy" day from the arguments overrides the today-based
                // selection for both the tabs and the pager.
                if (selectedDay != null) {
                    ArrayList<Date> days = this.eventDates;
                    if (days != null) {
                        Calendar selected = Calendar.getInstance();
                        Calendar eventDay = Calendar.getInstance();
                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        try {
                            // A string that cannot be parsed is logged and ignored, leaving the
                            // earlier selection.
                            date = dayFormat.parse(selectedDay);
                            selected.setTime(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                        if (date != null) {
                            int dayCount = days.size();
                            // Each stored day is compared by date only, so its time of day does
                            // not matter; a day outside the event matches nothing and changes
                            // nothing.
                            for (int index = 0; index < dayCount; index++) {
                                eventDay.setTime(days.get(index));
                                if (isSameDay(selected, eventDay)) {
                                    this.selectedIndex = index;
                                    ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).setCurrentItem(this.selectedIndex);
                                    ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).smoothScrollToPosition(this.selectedIndex);
                                    DayTabAdapter dayTabAdapter4 = this.adapter;
                                    if (dayTabAdapter4 != null) {
                                        dayTabAdapter4.selectPosition(this.selectedIndex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares only year, month and day of month, so the time of day is
     * ignored.
     */
    public final boolean isSameDay(Calendar calendar, Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        Object cached = hashMap != null ? hashMap.get(Integer.valueOf(id)) : null;
        if (cached == null) {
            View view = getView();
            // Before the view exists or after it is gone, getView returns null and so does this
            // method, without caching anything.
            if (view == null) {
                return null;
            }
            cached = view.findViewById(id);
            HashMap hashMap2 = this.viewCache;
            if (hashMap2 != null) {
                // A null from findViewById is stored too, but get then returns null again, so the
                // next call searches the view once more.
                hashMap2.put(Integer.valueOf(id), cached);
            }
        }
        return (View) cached;
    }
}
