package app.meetinglist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

/**
 * Shows the meetings of one event as one page per event day, with a row of day tabs above the
 * pages that is kept in step with the page shown.
 */
public final class MeetingListFragment extends BaseFragment {

    public static final Factory factory = new Factory();

    public HashMap viewCache;
    public EventApiV2 event;
    public String eventId;
    public ArrayList<Date> eventDates;
    public String selectedDay;
    public ArrayList<String> dayTitles = new ArrayList<>();
    public int selectedIndex;
    public DayTabAdapter adapter;
    public DayPagerAdapter pagerAdapter;

    // Called when a day tab is tapped: selects the day in the tabs and shows its page.
    public final Function1<Integer, Unit> onDaySelected = new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer position) {
            int itemPosition = position.intValue();
            selectedIndex = itemPosition;
            DayTabAdapter dayTabAdapter = adapter;
            if (dayTabAdapter != null) {
                dayTabAdapter.selectedPosition = itemPosition;
                dayTabAdapter.notifyDataSetChanged();
            }
            NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
            nonSwipeableViewPager.setCurrentItem(itemPosition);
            RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.event_days_recycler_view);
            recyclerView.smoothScrollToPosition(itemPosition);
            return Unit.INSTANCE;
        }
    };

    public static final class Factory {
        private Factory() {
        }

        /**
         * The event id and the selected day go into the arguments bundle, so they come back when
         * the system recreates the fragment. The selected day is read later in "dd-MM-yyyy" form.
         */
        public final MeetingListFragment newInstance(String str, String str2) {
            MeetingListFragment meetingListFragment = new MeetingListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_EVENT_ID", str);
            bundle.putString("selected-day", str2);
            meetingListFragment.setArguments(bundle);
            return meetingListFragment;
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        DayPagerAdapter dayPagerAdapter = this.pagerAdapter;
        if (dayPagerAdapter != null) {
            Fragment item = dayPagerAdapter.getItem(this.selectedIndex);
            if (item != null) {
                item.onActivityResult(i, i2, intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Both values stay null when the fragment was created without arguments.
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
        // The cached views belong to the old view hierarchy, so the cache is cleared here or it
        // would return views that are gone.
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
        new CenterSnapHelper().attachToRecyclerView((RecyclerView) getCachedView(ViewIds.event_days_recycler_view));
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.event_days_recycler_view);
        recyclerView.setLayoutManager(daysLayoutManager);
        ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).setHasFixedSize(true);
        EventDetailsTask eventDetailsTask = new EventDetailsTask(getActivity(), this.eventId);
        // The cached event is read only when the network is available. If it is not, the event
        // stays null and no tabs or pages are built.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            eventDetailsTask.persist = true;
            this.event = eventDetailsTask.loadCachedEvent();
        }
        this.eventDates = new ArrayList<>();
        this.dayTitles.clear();
        if (this.event != null) {
            Calendar instance = Calendar.getInstance();
            Calendar instance2 = Calendar.getInstance();
            EventApiV2 eventApiV2 = this.event;
            // If the event has a null start or end date, this throws before any tabs are made.
            instance2.setTime(eventApiV2 != null ? eventApiV2.getStartDate() : null);
            Calendar instance3 = Calendar.getInstance();
            EventApiV2 eventApiV22 = this.event;
            instance3.setTime(eventApiV22 != null ? eventApiV22.getEndDate() : null);
            int i = 0;
            // One tab title and one date per event day, from start to end date inclusive.
            while (!instance2.after(instance3)) {
                // Today's date preselects its tab. If the event does not cover today,
                // selectedIndex keeps its previous value.
                if (isSameDay(instance, instance2)) {
                    this.selectedIndex = i;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
                String format = simpleDateFormat.format(instance2.getTime());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d", Locale.getDefault());
                String format2 = simpleDateFormat2.format(instance2.getTime());
                // The day number is one-based and uses locale digits. For example, the third day
                // of a 2 March start gives "DAY 3, MAR 4" with an English day string.
                String format3 = NumberFormat.getInstance(Locale.getDefault()).format((long) (i + 1));
                ArrayList<String> arrayList = this.dayTitles;
                String string = getString(R.string.day);
                String upperCase = string.toUpperCase();
                String str = format;
                String upperCase2 = str.toUpperCase();
                arrayList.add(upperCase + ' ' + format3 + ", " + upperCase2 + ' ' + format2);
                ArrayList<Date> arrayList2 = this.eventDates;
                if (arrayList2 != null) {
                    arrayList2.add(instance2.getTime());
                }
                // Field 5 is Calendar.DAY_OF_MONTH. Adding one rolls over months and years
                // correctly.
                instance2.add(5, 1);
                i++;
            }
            ArrayList<Date> arrayList3 = this.eventDates;
            if (arrayList3 != null) {
                int size = arrayList3.size();
                NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                // Every day page is kept alive, so switching tabs never rebuilds a page.
                nonSwipeableViewPager.setOffscreenPageLimit(size);
            }
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // The tab adapter is created only once, and only while a context exists. Otherwise
                // it stays null and the tabs show nothing.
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
                    RecyclerView recyclerView2 = (RecyclerView) getCachedView(ViewIds.event_days_recycler_view);
                    recyclerView2.setAdapter(this.adapter);
                    ((RecyclerView) getCachedView(ViewIds.event_days_recycler_view)).smoothScrollToPosition(this.selectedIndex);
                }
                ArrayList<Date> arrayList4 = this.eventDates;
                // The pager adapter is built only when there is at least one day and an event id
                // is known.
                if ((arrayList4 != null ? arrayList4.size() : 0) >= 1) {
                    DayPagerAdapter dayPagerAdapter = null;
                    String str2 = this.eventId;
                    if (str2 != null) {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        dayPagerAdapter = new DayPagerAdapter(childFragmentManager, arrayList4, this.dayTitles, str2);
                    }
                    this.pagerAdapter = dayPagerAdapter;
                    NonSwipeableViewPager nonSwipeableViewPager2 = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                    nonSwipeableViewPager2.setAdapter(this.pagerAdapter);
                    NonSwipeableViewPager nonSwipeableViewPager3 = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                    // A page the pager has already restored is kept. Only when it sits on page 0
                    // is it moved to the day chosen above.
                    if (nonSwipeableViewPager3.getCurrentItem() > 0) {
                        NonSwipeableViewPager nonSwipeableViewPager4 = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                        NonSwipeableViewPager nonSwipeableViewPager5 = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                        nonSwipeableViewPager4.setCurrentItem(nonSwipeableViewPager5.getCurrentItem());
                    } else {
                        NonSwipeableViewPager nonSwipeableViewPager6 = (NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container);
                        nonSwipeableViewPager6.setCurrentItem(this.selectedIndex);
                    }
                }
                ((NonSwipeableViewPager) getCachedView(ViewIds.meeting_list_pager_container)).addOnPageChangeListener(new DayPageChangeListener(this));
                String str3 = this.selectedDay;
                // An explicit "dd-MM-yyyy" day from the arguments overrides the today-based
                // selection for both the tabs and the pager.
                if (str3 != null) {
                    ArrayList<Date> arrayList5 = this.eventDates;
                    if (arrayList5 != null) {
                        Calendar instance4 = Calendar.getInstance();
                        Calendar instance5 = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        try {
                            date = simpleDateFormat3.parse(str3);
                            instance4.setTime(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            date = null;
                        }
                        if (date != null) {
                            int size2 = arrayList5.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                instance5.setTime(arrayList5.get(i2));
                                if (isSameDay(instance4, instance5)) {
                                    this.selectedIndex = i2;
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
     * Compares only year, month and day of month (fields 1, 2 and 5), so the time of day is
     * ignored.
     */
    public final boolean isSameDay(Calendar calendar, Calendar calendar2) {
        return calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2) && calendar.get(5) == calendar2.get(5);
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View getCachedView(int i) {
        // Returns null when the fragment has no view yet. In that case nothing is cached, so a
        // later call tries again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        Object obj = hashMap != null ? hashMap.get(Integer.valueOf(i)) : null;
        if (((View) obj) == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            obj = view.findViewById(i);
            HashMap hashMap2 = this.viewCache;
            if (hashMap2 != null) {
                hashMap2.put(Integer.valueOf(i), obj);
            }
        }
        return (View) obj;
    }
}
