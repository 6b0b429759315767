/*
 * Shows an event's agenda as a horizontal strip of day titles above a pager holding one
 * DaySessionsFragment per day. onCreate reads the event, track and day extras from the activity
 * intent, and onViewCreated wires the views and calls refreshAgenda. refreshAgenda reads cached
 * tracks and days, builds the day titles and sets up the pager, then starts network fetches whose
 * results go to RefreshCallback and AgendaDaysCallback. Filters and search are passed to the child
 * page found under the pager's "android:switcher" tag. A broadcast receiver registered in onResume
 * and unregistered in onPause updates the live-scroll flag that onTopStateChanged reads.
 */
package app.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.AgendaDaysTask;
import app.network.tasks.AgendaTracksFetcher;
import app.ui.adapters.AgendaDaysAdapter;
import app.ui.widget.DateHelper;
import app.ui.widget.ValueListener;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;

import com.nshmura.snappysmoothscroller.SnapType;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class AgendaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ValueListener, AgendaDaysAdapter.DaySelectedListener, DaySessionsFragment.ScrollCallback, DaySessionsFragment.PageCallback {
    /**
     * Index of today within days, set by setupDaysPager; it stays 0 when today is not among the
     * event days.
     */
    public int currentDayIndex = 0;
    public String searchText;

    public String eventId;
    public String trackId;
    /**
     * Ids of the tracks to filter by. It comes from the intent, or in onViewCreated is built from
     * the single trackId. applyFilters replaces it, chip removal edits it in place, and new day
     * pages receive it.
     */
    public ArrayList<String> trackIds;
    /**
     * One label per day, built in refreshAgenda; the pager's page count and the day strip both use
     * its length.
     */
    public String[] dayTitles;
    public RecyclerView daysRecycler;
    public View daysAnimatedView;
    public View shadowView;
    public AgendaDaysAdapter trackAdapter;
    public NonSwipeableViewPager agendaPager;
    public DaysPagerAdapter pagerAdapter;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Day requested through the "day_index" extra, or -1 when none was given; only at -1 does
     * setupDaysPager move the pager and the strip to today.
     */
    public int dayIndex;
    /**
     * Set by LiveScrollReceiver from broadcasts; when true, scrolling away from the top shows the
     * days header even outside the empty state.
     */
    public boolean isScrollingToLiveFlag = false;
    public boolean isScrollingToLive;
    /**
     * Read by onTopStateChanged to choose whether the days header appears when the list is
     * scrolled away from the top.
     */
    public boolean isEmptyState;
    public boolean isEventEnded = false;

    public ArrayList<AgendaDay> days;
    public Resources resources;
    public ArrayList<AgendaTrack> tracks;
    /**
     * Tracks whose id is in trackIds, filled by loadSelectedTracks and shown as removable chips by
     * showFilteredTracks.
     */
    public ArrayList<AgendaTrack> selectedTracks;
    public LayoutInflater inflater;
    public LinearLayout filteredTracksLayout;
    public HorizontalScrollView filteredTracksScroll;
    public AgendaContainerFragment containerFragment;
    /**
     * These three flags are reset in onViewCreated, stored by applyFilters and passed on again
     * when a filter chip is removed.
     */
    public boolean keepsFilters;
    public boolean showsAllDays;
    public boolean filtersApplied;
    public Typeface iconTypeface;
    public LiveScrollReceiver liveReceiver;

    public AgendaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getActivity().getResources();
        // The extra keys are string resources, so the intent must be built with the same resource
        // strings.
        eventId = getActivity().getIntent().getStringExtra(resources.getString(R.string.event_id));
        trackId = getActivity().getIntent().getStringExtra(resources.getString(R.string.track_id));
        trackIds = getActivity().getIntent().getStringArrayListExtra(resources.getString(R.string.track_ids));
        // -1 is the default that marks "no requested day" for setupDaysPager and onViewCreated.
        dayIndex = getActivity().getIntent().getIntExtra("day_index", -1);
        // Without arguments the event is treated as not ended.
        isEventEnded = getArguments() != null && getArguments().getBoolean("KEY_IS_EVENT_ENDED");
        // Created once here so that onPause and onResume register and unregister the same receiver
        // instance.
        liveReceiver = new LiveScrollReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_agenda_layout, container, false);
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveReceiver != null)
            getActivity().unregisterReceiver(liveReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This action must match the one LiveScrollReceiver.onReceive compares against, or the
        // flag is never updated.
        IntentFilter filter = new IntentFilter("com.brilatec.android.whitelabeled.fragments.IsScrollingToLive");
        getActivity().registerReceiver(liveReceiver, filter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent must be an AgendaContainerFragment, because this cast throws
        // ClassCastException for any other parent.
        containerFragment = (AgendaContainerFragment) getParentFragment();

        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        this.keepsFilters = true;
        this.showsAllDays = false;
        this.filtersApplied = false;
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; once it is enabled, onRefresh reruns refreshAgenda.
        refreshLayout.setEnabled(false);

        shadowView = view.findViewById(R.id.shadow_separator);
        daysAnimatedView = view.findViewById(R.id.agenda_days_animated_view);
        daysRecycler = (RecyclerView) view.findViewById(R.id.agenda_days_recycler_view);
        filteredTracksLayout = (LinearLayout) view.findViewById(R.id.filtered_tracks_layout);
        filteredTracksScroll = (HorizontalScrollView) view.findViewById(R.id.agenda_filtered_tracks_recycler_view);
        agendaPager = (NonSwipeableViewPager) view.findViewById(R.id.agenda_pager);
        agendaPager.addOnPageChangeListener(new PageChangeListener(this));
        // Three pages on each side stay alive, so their DaySessionsFragments can still be found by
        // tag when filters or reloads are applied.
        agendaPager.setOffscreenPageLimit(3);

        // The days header starts hidden; onTopStateChanged fades it in and out.
        daysAnimatedView.setVisibility(View.GONE);
        SnappyLinearLayoutManager snapRecyclerLayoutManager = new SnappyLinearLayoutManager(getActivity());
        snapRecyclerLayoutManager.setSnapType(SnapType.CENTER);
        CenteredLinearLayoutManager cllm = new CenteredLinearLayoutManager(this, getActivity(), 0, false);
        daysRecycler.setLayoutManager(cllm);
        daysRecycler.setHasFixedSize(true);
        LinearSnapHelper helper = new LinearSnapHelper();
        // The snap helper settles the day strip on a single item after a fling.
        helper.attachToRecyclerView(daysRecycler);

        int myBaselinePageWidth = 4; // Some value in dip.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 4 dp converted to pixels for the current density, e.g. 8 px at a density of 2.0.
        int myPageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, myBaselinePageWidth, metrics);
        agendaPager.setPageMargin(myPageMarginPx);

        // The app bar listener is added only when the parent exposes an app bar.
        if (containerFragment.getAppBar() != null) {
            containerFragment.getAppBar().addOnOffsetChangedListener(new AgendaAppBarStateListener(this));
        }

        selectedTracks = new ArrayList<>();
        // trackIds must be non-null before refreshAgenda, which calls contains and size on it. For
        // example, with no track_ids extra but a track_id of "t1", the list becomes ["t1"].
        if (trackIds == null) {
            trackIds = new ArrayList<>();
            if (StringUtils.isNotEmpty(this.trackId) && trackId != null && trackId.length() > 0) {
                trackIds.add(trackId);
            }
        }
        refreshAgenda();
        // The requested day is scrolled into view after refreshAgenda has had a chance to set the
        // strip's adapter.
        if (dayIndex != -1) {
            daysRecycler.smoothScrollToPosition(dayIndex);
        }
    }

    /**
     * Rebuilds the chip row from the given tracks: a title view first, then one chip per track,
     * each tinted with its colour code through Color.parseColor. Tapping a chip removes the track
     * from both lists, reapplies the filter to the current page and hides the row once no chips
     * remain. The row is hidden outright when trackIds is empty.
     */
    public void showFilteredTracks(boolean filtered, ArrayList<AgendaTrack> tracks) {
        if (trackIds.size() > 0) {
            filteredTracksLayout.removeAllViews();
            filteredTracksScroll.setVisibility(View.VISIBLE);
            if (tracks.size() > 0) {
                View titleView = inflater.inflate(R.layout.filter_by_title, null, false);
                filteredTracksLayout.addView(titleView);
            }

            for (int i = 0; i < tracks.size(); i++) {
                final View trackView = inflater.inflate(R.layout.filtered_track, null, false);
                LinearLayout trackLayout = (LinearLayout) trackView.findViewById(R.id.track_bg);
                if (tracks.size() > 0) {
                    GradientDrawable bgShape = (GradientDrawable) trackLayout.getBackground();
                    bgShape.setColor(Color.parseColor(tracks.get(i).getColorCode()));
                    final AgendaTrack track = tracks.get(i);
                    TextView closeIcon = (TextView) trackView.findViewById(R.id.close);
                    closeIcon.setTypeface(iconTypeface);

                    trackView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list removed from here is the one that was passed in, which is
                            // selectedTracks when the call comes from refreshAgenda.
                            tracks.remove(track);
                            trackIds.remove(track.getId());
                            applyFilterToPage(agendaPager.getCurrentItem(), filtered, keepsFilters, showsAllDays, trackIds);
                            filteredTracksLayout.removeView(trackView);
                            if (tracks.size() == 0) {
                                filteredTracksScroll.setVisibility(View.GONE);
                            }
                        }
                    });

                    filteredTracksLayout.addView(trackView);
                }

            }
        } else {
            filteredTracksScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Runs two stages in turn, tracks and then days. Each stage reads cached data synchronously
     * only when NetworkUtils reports a connection, then fetches from the network when
     * hasInternet() is true. When offline, each stage stops the refresh spinner instead.
     */
    public void refreshAgenda() {
        // Refresh Tracks
        AgendaTracksFetcher tracksFetcher = new AgendaTracksFetcher(getActivity(), eventId, 1);
        if (NetworkUtils.isConnected(getActivity())) {
            tracksFetcher.persist = true;
            tracks = tracksFetcher.loadCachedAgendaTracks();
            loadSelectedTracks();
            showFilteredTracks(false, selectedTracks);
        }

        // The listener must be attached before fetchAgendaTracks so that fetched tracks reach
        // RefreshCallback.
        tracksFetcher.setListener(new RefreshCallback(this, tracksFetcher));


        if (hasInternet()) {
            tracksFetcher.fetchAgendaTracks();
        } else {
            refreshLayout.setRefreshing(false);
        }
        // Refresh Agenda Days
        AgendaDaysTask daysTask = new AgendaDaysTask(getActivity(), eventId, 1);
        if (NetworkUtils.isConnected(getActivity())) {
            daysTask.persist = true;
            days = daysTask.loadCachedAgendaDays();

            // With no cached days, the pager is not built here and waits for the days callback.
            if (days != null && days.size() > 0) {

                //creat array for string dates
                dayTitles = new String[days.size()];
                for (int i = 0; i < days.size(); i++) {
                    String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(days.get(i).getDate());
                    String day = new SimpleDateFormat("d", Locale.getDefault()).format(days.get(i).getDate());
                    String dayNumber = NumberFormat.getInstance(Locale.getDefault()).format(i + 1);
                    // The day number uses the default locale's digits. For example, the second day
                    // on a date shown as "Mar" "5" gives "DAY 2, MAR 5" when R.string.day reads
                    // "Day".
                    dayTitles[i] = getString(R.string.day).toUpperCase() + " " + dayNumber + ", " + month.toUpperCase() + " " + day;
                }
                //update view
                if (!getActivity().isFinishing()) {
                    setupDaysPager();
                }

            }
        }

        daysTask.setListener(new AgendaDaysCallback(this, daysTask));

        if (hasInternet()) {
            daysTask.fetchAgendaDays();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reads the cached tracks again and appends each one whose id is in trackIds and that
     * selectedTracks does not already contain; it never removes entries. It does nothing when not
     * connected or when the cache is empty.
     */
    public final void loadSelectedTracks() {
        ArrayList<AgendaTrack> selectedTracksList = new ArrayList<AgendaTrack>();
        AgendaTracksFetcher tracksFetcher = new AgendaTracksFetcher(getActivity(), eventId, 1);
        if (NetworkUtils.isConnected(getActivity())) {
            tracksFetcher.persist = true;
            selectedTracksList = tracksFetcher.loadCachedAgendaTracks();
        }
        if (selectedTracksList != null && selectedTracksList.size() > 0) {
            for (int i = 0; i < selectedTracksList.size(); i++) {
                if (trackIds.contains(selectedTracksList.get(i).getId()) && !selectedTracks.contains(selectedTracksList.get(i))) {
                    selectedTracks.add(selectedTracksList.get(i));
                }
            }
        }
    }


    /**
     * Finds today's index, then builds or refreshes the pager and the day strip. Today is searched
     * for only when the first day is before today: middle days are scanned if the last day is
     * today or later, and the last day is checked separately. Example: for days Mar 3, 4 and 5
     * with today Mar 4, i=1 matches, so currentDayIndex becomes 1. If the first day is today, the
     * index stays 0.
     */
    public final void setupDaysPager() {
        // Last index of days; days must be non-null when this method is called.
        int tracksNumber = days.size() - 1;
        Date todayDate = Calendar.getInstance().getTime();
        //checks whether the current day is in the list of days
        if (days != null && days.size() > 0 && DateHelper.isBeforeToday(days.get(0).getDate())) {
            if (DateHelper.isFutureOrToday(days.get(tracksNumber).getDate())) {
                for (int i = 1; i < tracksNumber; i++) {
                    Date testedDate = days.get(i).getDate();
                    if (DateHelper.isSameDay(testedDate, todayDate)) {
                        currentDayIndex = i;
                    }
                }
            }
            if (DateHelper.isSameDay(days.get(tracksNumber).getDate(), todayDate)) {
                currentDayIndex = tracksNumber;
            }
        }

        new StringBuilder("test: dateIndex: ").append(currentDayIndex).toString();
        // set up sessions pager
        if (pagerAdapter == null) {
            pagerAdapter = new DaysPagerAdapter(getChildFragmentManager(), dayTitles, days, tracks);
            DaysPagerAdapter timelinePagerAdapter = pagerAdapter;
            for (int i = 0; i < timelinePagerAdapter.dayTitles.length; i++) {
                DaySessionsFragment daySessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + i);
                if (daySessionsFragment != null) {
                    daySessionsFragment.callback = this;
                    daySessionsFragment.scrollListener = this;
                    daySessionsFragment.pageCallback = this;

                    daySessionsFragment.tracks = timelinePagerAdapter.tracks;
                }
            }
            agendaPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateDays(days);
            pagerAdapter.notifyDataSetChanged();
        }
        // A page past the first is kept as it is. Otherwise the pager jumps to today only when no
        // day was requested.
        if (agendaPager.getCurrentItem() > 0) {
            agendaPager.setCurrentItem(agendaPager.getCurrentItem());
        } else if (dayIndex == -1) {
            agendaPager.setCurrentItem(currentDayIndex);
        }


        //set adapter on trackRecycler
        trackAdapter = new AgendaDaysAdapter(getActivity(), dayTitles);
        if (dayIndex == -1) {
            daysRecycler.smoothScrollToPosition(currentDayIndex);
        }
        if (trackAdapter != null) {
            if (dayIndex == -1)
                trackAdapter.setSelectedDay(currentDayIndex);
        }
        trackAdapter.listener = this;
        // The day strip gets its adapter only when there is more than one day.
        if (dayTitles.length > 1)
            daysRecycler.setAdapter(trackAdapter);

        // Keeps the strip's scroll position and highlighted day in step with the pager page.
        agendaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                daysRecycler.smoothScrollToPosition(position);
                if (trackAdapter != null) {
                    trackAdapter.selectedDay = position;
                    trackAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRefresh() {
        refreshAgenda();
    }

    @Override
    public void onTopStateChanged(boolean isTop) {
        // At the top with content, the days header fades out, the shadow hides and the filter
        // chips return. Away from the top, the header shows and the chips hide only in the empty
        // state or while the live-scroll flag is set. In every other case nothing changes.
        if (isTop && !isEmptyState) {
            isScrollingToLive = false;
            daysAnimatedView.animate().alpha(0f).setDuration(200);
            shadowView.setVisibility(View.INVISIBLE);
            if (filteredTracksLayout != null)
                filteredTracksLayout.setVisibility(View.VISIBLE);
            if (trackAdapter != null) {
                // isScrollingToLive was just cleared, so this always hides the indicator.
                trackAdapter.setIndicatorVisible(isScrollingToLive);
            }
        } else if (!isTop && isEmptyState) {
            daysAnimatedView.setVisibility(View.VISIBLE);
            daysAnimatedView.animate().alpha(1f).setDuration(200);
            shadowView.setVisibility(View.VISIBLE);
            if (filteredTracksLayout != null)
                filteredTracksLayout.setVisibility(View.GONE);
        } else if (!isTop && isScrollingToLiveFlag) {
            daysAnimatedView.setVisibility(View.VISIBLE);
            daysAnimatedView.animate().alpha(1f).setDuration(200);
            shadowView.setVisibility(View.VISIBLE);
            if (filteredTracksLayout != null)
                filteredTracksLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemAction(String itemId, int action) {
        // Item actions from day pages are forwarded so the container can update its tab content.
        containerFragment.updateTabContent(itemId, action);
    }

    @Override
    public void onPageChanged(int selectedIndex) {
        daysRecycler.smoothScrollToPosition(selectedIndex);
        agendaPager.setCurrentItem(selectedIndex);
        if (trackAdapter != null) {
            trackAdapter.selectedDay = selectedIndex;
            trackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDaySelected(int selectedIndex) {
        daysRecycler.smoothScrollToPosition(selectedIndex);
        if (trackAdapter != null) {
            trackAdapter.selectedDay = selectedIndex;
            trackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page count and titles come from dayTitles. getItem reads the outer days, eventId, trackIds
     * and isEventEnded when it runs, so those must cover every position.
     */
    public class DaysPagerAdapter extends FragmentPagerAdapter {
        public String[] dayTitles;
        public ArrayList<AgendaTrack> tracks;

        public DaysPagerAdapter(FragmentManager fm, String[] dayTitles, ArrayList<AgendaDay> days, ArrayList<AgendaTrack> tracks) {
            super(fm);
            this.dayTitles = dayTitles;
            this.tracks = tracks;
        }

        public void updateDays(ArrayList<AgendaDay> days) {

        }

        @Override
        public int getCount() {
            return dayTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dayTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The lookup uses FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag,
            // so an existing page is reused instead of being created twice.
            DaySessionsFragment sessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + position);

            if (sessionsFragment == null) {
                // The flag position == days.size() - 1 is true only for the final day; with 3
                // days, only page 2 gets it.
                sessionsFragment = DaySessionsFragment.newInstance(position, eventId, days.get(position).getId(), AgendaFragment.class.getSimpleName(), position, true, position == days.size() - 1, trackIds, isEventEnded);

                sessionsFragment.callback = AgendaFragment.this;
                sessionsFragment.scrollListener = AgendaFragment.this;
                sessionsFragment.pageCallback = AgendaFragment.this;

                sessionsFragment.tracks = tracks;
            } else {
                // A reused page still receives the current track list.
                sessionsFragment.tracks = tracks;
            }

            return sessionsFragment;
        }

        @Override
        public void notifyDataSetChanged() {
            for (int i = 0; i < days.size(); i++) {
                DaySessionsFragment sessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + i);
                if (sessionsFragment != null && sessionsFragment.getView() != null) {
                    sessionsFragment.reloadSessions();
                }
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Filters the single page at index, and only if that page exists with a view; pages outside
     * the offscreen limit are skipped, as is a null trackIds.
     */
    public final void applyFilterToPage(int index, boolean filtered, boolean keepsFilters, boolean isAllDays, ArrayList<String> trackIds) {
        if (trackIds != null) {
            DaySessionsFragment sessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + index);
            if (sessionsFragment != null && sessionsFragment.getView() != null) {
                sessionsFragment.filterSessions(filtered, keepsFilters, isAllDays, trackIds);
            }
        }
    }

    public void applyFilters(boolean filtered, boolean keepsFilters, boolean isAllDays, ArrayList<String> trackIds) {
        // The state is stored first so that later chip removals pass the same flags and newly
        // created pages receive the new trackIds; only the current page is filtered right away.
        this.trackIds = trackIds;
        this.filtersApplied = filtered;
        this.keepsFilters = keepsFilters;
        this.showsAllDays = isAllDays;
        if (trackIds != null) {
            DaySessionsFragment sessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + agendaPager.getCurrentItem());
            if (sessionsFragment != null && sessionsFragment.getView() != null) {
                sessionsFragment.filterSessions(filtered, keepsFilters, isAllDays, trackIds);
            }
        }
    }

    public void searchTracks(String searched) {
        // A non-empty query searches the current page and an empty one reloads it. searchText is
        // stored only when that page is available.
        if (days != null) {
            DaySessionsFragment sessionsFragment = (DaySessionsFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager + ":" + agendaPager.getCurrentItem());
            if (sessionsFragment != null && sessionsFragment.getView() != null) {
                this.searchText = searched;
                if (StringUtils.isNotEmpty(searched)) {
                    sessionsFragment.search(searched);
                } else {
                    sessionsFragment.reloadSessions();
                }
            }
        }
    }

    public class LiveScrollReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is updated only when the extra is present; otherwise the previous value is
            // kept.
            if (intent.getAction().equals("com.brilatec.android.whitelabeled.fragments.IsScrollingToLive")) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("isScrollingToLive")) {
                    isScrollingToLiveFlag = intent.getExtras().getBoolean("isScrollingToLive");
                }
            }
        }
    }
}
