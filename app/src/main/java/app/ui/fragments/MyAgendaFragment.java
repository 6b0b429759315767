/*
 * Shows sessions loaded through BookmarkLoader in a pager with one page per event day, a
 * horizontal day strip kept in step with the pager, and a row of removable track filter chips.
 * Setup runs from onViewCreated, or for guests from onChanged once the listener registry calls
 * back. loadDaysAndTracks reads cached days and tracks and builds day titles. loadSessions then
 * fetches repeatedly and groups the results by day id into sessionsByDay, which setupPager hands
 * to DayPagerAdapter. Bookmark events, onRefresh and onResume rebuild that grouping from cache
 * through reloadSessions. Filters and search act only on the page fragment currently shown, found
 * by its pager tag.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;

import app.guest.session.GuestLoginLauncher;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.AgendaDaysTask;
import app.network.tasks.AgendaTracksFetcher;
import app.network.tasks.BookmarkLoader;
import app.ui.adapters.AgendaDaysAdapter;
import app.ui.widget.ValueListener;

import app.events.BookmarkEvent;
import app.events.bus.EventBus;
import g.a.a.a.callback.TaskCallback;
import app.model.ItemType;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import io.reactivex.disposables.Disposable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearSnapHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyAgendaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ValueListener,AgendaDaysAdapter.DaySelectedListener,
        DaySessionsFragment.ScrollCallback,DaySessionsFragment.PageCallback,ToggleListener{

    public RecyclerView dayRecycler;
    public Activity hostActivity;
    public boolean expanded;
    public String eventId,trackId;
    public LayoutInflater inflater;
    /**
     * Maps each day id to that day's sessions. loadSessions replaces it with a new map,
     * reloadSessions fills it in place, and setupPager gives the same reference to the pager
     * adapter.
     */
    public Map<String ,ArrayList<AgendaSession>> sessionsByDay;
    public NonSwipeableViewPager pager;
    public DayPagerAdapter pagerAdapter;
    public ArrayList<AgendaDay> days;
    public ArrayList<AgendaTrack> tracks;
    public String[] dayTitles;
    public Typeface iconTypeface;
    public AgendaDaysAdapter filterAdapter;
    public SwipeRefreshLayout refreshLayout;
    public Resources resources;
    public AgendaContainerFragment containerFragment;
    public View shadowSeparator,dayAnimatedView;
    public Disposable subscription;
    public FrameLayout container;
    /**
     * Sessions accumulated across successive loader callbacks in loadSessions; grouped into
     * sessionsByDay only once a fetch brings back no more sessions.
     */
    public ArrayList<AgendaSession> sessions;
    /**
     * Incremented before each BookmarkLoader is built in loadSessions, so after a reset to 0 the
     * first loader receives 1, the next 2, and so on.
     */
    public int dayIndex=0;
    /**
     * Track ids used as the session filter: taken from the intent, or built from the single
     * trackId, and shrunk as chips are removed.
     */
    public ArrayList<String> trackIds;
    /**
     * Set when a bookmark event arrives while the fragment is resumed, so the next onResume
     * reloads from cache once more and clears it.
     */
    public boolean pendingRefresh = false,isCollapsed;
    public boolean eventEnded = false;
    /**
     * Track objects whose ids are in trackIds; the list shown as chips and edited when a chip is
     * clicked.
     */
    public ArrayList<AgendaTrack> selectedTracks;
    public LinearLayout filteredTracksLayout;
    public HorizontalScrollView filteredTracksScroll;
    public boolean showFavorites,showSessions;
    public boolean hasTrackFilter;

    /**
     * Only two transitions change the UI. Reaching the top while not collapsed fades the day strip
     * out and shows the chips. Leaving the top while collapsed makes the strip visible, fades it
     * in and hides the chips. Every other combination leaves the views untouched.
     */
    @Override
    public void onTopStateChanged(boolean isTop) {
        if (isTop && !isCollapsed) {
            expanded = false;
            dayAnimatedView.animate().alpha(0f).setDuration(200);
            shadowSeparator.setVisibility(View.INVISIBLE);
            if (filteredTracksLayout != null)
            filteredTracksLayout.setVisibility(View.VISIBLE);
            if (filterAdapter != null) {
                // expanded was just set to false, so the day indicator is hidden.
                filterAdapter.setIndicatorVisible(expanded);
            }
        } else if (!isTop && isCollapsed) {
            dayAnimatedView.setVisibility(View.VISIBLE);
            dayAnimatedView.animate().alpha(1f).setDuration(200);
            shadowSeparator.setVisibility(View.VISIBLE);
            if (filteredTracksLayout != null)
            filteredTracksLayout.setVisibility(View.GONE);

        }
    }
    /**
     * Unlike onDaySelected, this also moves the pager, so a callback from a page fragment switches
     * the visible day as well as the strip highlight.
     */
    @Override
    public void onPageChanged(int position) {
        dayRecycler.smoothScrollToPosition(position);
        pager.setCurrentItem(position);
        if (filterAdapter != null) {
            filterAdapter.selectedDay = position;
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads tracks from cache only; with no cache, localTracks stays empty and nothing is added.
     * Needs trackIds and selectedTracks to be non-null.
     */
    public final void loadSelectedTracks() {
        ArrayList<AgendaTrack> localTracks = new ArrayList<>();
        AgendaTracksFetcher fetcher = new AgendaTracksFetcher(getActivity(), eventId, 1);
        if (NetworkUtils.isCacheAvailable(getActivity())) {
            fetcher.persist = true;
            localTracks = fetcher.loadCachedAgendaTracks();
        }
        if (localTracks!=null&& localTracks.size() > 0) {
            for (int j = 0;j < localTracks.size(); j++) {
                // The contains check keeps duplicates out, since onViewCreated and onChanged can
                // call this twice in a row with the same trackIds.
                if (trackIds.contains(localTracks.get(j).getId()) && !selectedTracks.contains(localTracks.get(j))) {
                    selectedTracks.add(localTracks.get(j));
                }
            }
        }
    }

    /**
     * Only scrolls and highlights the day strip; the pager itself is not moved here.
     */
    @Override
    public void onDaySelected(int position) {
        dayRecycler.smoothScrollToPosition(position);
        if (filterAdapter != null) {
            filterAdapter.selectedDay = position;
            filterAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Fetches in rounds. Each call builds a loader with the next dayIndex. When a fetch returns
     * sessions, the callback adds them to sessions and calls this method again. The first fetch
     * that returns none triggers grouping and setupPager. Example: a reset dayIndex gives loaders
     * 1, 2, 3; if 3 returns nothing, the sessions from 1 and 2 are grouped.
     */
    public final void loadSessions() {

        final BookmarkLoader loader = new BookmarkLoader(getActivity(), ItemType.SESSION.value,++dayIndex, eventId);

        // When a cache exists, the pager is filled from cached bookmarks right away, before the
        // network result arrives. Every day gets an entry, possibly an empty list.
        if (NetworkUtils.isCacheAvailable(getActivity())) {
            sessionsByDay = new HashMap<>();

            loader.persist = true;
            ArrayList<AgendaSession> daySessions =  loader.loadCachedBookmarks();

            if (daySessions.size() > 0) {
                for (int j = 0; j < days.size(); j++) {
                    ArrayList<AgendaSession> dateSessions = new ArrayList<>();
                    for (int i = 0; i < daySessions.size(); i++) {
                        AgendaSession s = daySessions.get(i);
                        if (s.getAgenda_day_id().equals(days.get(j).getId())) {
                            dateSessions.add(s);
                        }
                    }
                    sessionsByDay.put(days.get(j).getId(), dateSessions);
                }
                setupPager();
            }
        }

        loader.setListener(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean updated) {
                // The callback can arrive after the fragment is detached; touching views or
                // resources then would fail.
                if (!isAdded())
                    return;
                if (updated) {
                    if (loader.sessions.size() > 0) {
                        sessions.addAll(loader.sessions);
                        loadSessions();
                    }
                    else {
                        // Each day id gets the sessions whose agenda day id matches it, so a
                        // session whose day id is not among days appears on no page.
                        sessionsByDay = new HashMap<>();
                        refreshLayout.setRefreshing(false);

                        if (sessions.size() > 0) {
                            for (int j = 0; j < days.size(); j++) {
                                ArrayList<AgendaSession> dateSessions = new ArrayList<>();
                                for (int i = 0; i < sessions.size(); i++) {
                                    AgendaSession s = sessions.get(i);
                                    if (s.getAgenda_day_id().equals(days.get(j).getId())) {
                                        dateSessions.add(s);
                                    }
                                }
                                sessionsByDay.put(days.get(j).getId(), dateSessions);
                            }
                        }
                        setupPager();
                    }
                }

            }
        });

        // Offline, no callback will come, so the refresh spinner is stopped here.
        if (hasInternet()) {
            loader.fetchBookmarks();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
    /**
     * Needs days, dayTitles and sessionsByDay to be set first. The first call creates the adapter;
     * later calls swap in the new map and push it to the existing pages.
     */
    public final void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new DayPagerAdapter(containerFragment.getFragmentManager(), dayTitles, days,tracks);
            pagerAdapter.sessionsByDay = sessionsByDay;
            pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.sessionsByDay = sessionsByDay;
            pagerAdapter.setDays(days);
            pagerAdapter.notifyDataSetChanged();
        }
        // A fresh day adapter is built on each call, starting at day 0. It is attached to the
        // strip only when there are at least two days, so a single-day event shows no strip.
        filterAdapter = new AgendaDaysAdapter(getActivity(), dayTitles);
        filterAdapter.setSelectedDay(0);
        filterAdapter.listener = this;
        if (dayTitles.length > 1)
            dayRecycler.setAdapter(filterAdapter);



        // Keeps the strip scroll and highlight in step when the pager changes page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                dayRecycler.smoothScrollToPosition(page);
                if (filterAdapter != null) {
                    filterAdapter.selectedDay = page;
                    filterAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs two loaders one after the other: tracks first, then days. Both use cached data when
     * available and fetch from the network when online; their network results are handled by
     * DataLoadCallback and MyAgendaDaysCallback.
     */
    public void loadDaysAndTracks() {
        final AgendaTracksFetcher fetcher = new AgendaTracksFetcher(getActivity(), eventId, 1);

        if (NetworkUtils.isCacheAvailable(getActivity())) {
            fetcher.persist = true;
            tracks = fetcher.loadCachedAgendaTracks();
        }

        fetcher.setListener(new DataLoadCallback(this, fetcher));


        if (hasInternet()) {
            fetcher.fetchAgendaTracks();
        } else {
            refreshLayout.setRefreshing(false);
        }



        final AgendaDaysTask task = new AgendaDaysTask(getActivity(), eventId, 1);

        if (NetworkUtils.isCacheAvailable(getActivity())) {
            task.loadCachedAgendaDays();
            ArrayList<AgendaDay> cachedDays = task.loadCachedAgendaDays();
            if (cachedDays.size() > 0)
            {
                // Only a non-empty cache replaces days, so an empty cache leaves days as it was.
                task.persist = true;
                days = task.loadCachedAgendaDays();
                dayTitles = new String[days.size()];
                // Keeps every day page alive, so the tag lookups for filtering and notifying can
                // find each page fragment.
                pager.setOffscreenPageLimit(days.size());
                for (int i = 0; i < days.size(); i++) {
                    SimpleDateFormat sdfmonth = new SimpleDateFormat("MMM", Locale.getDefault());
                    String strMonth = sdfmonth.format(days.get(i).getDate());

                    SimpleDateFormat sdfday = new SimpleDateFormat("d", Locale.getDefault());
                    String strDay = sdfday.format(days.get(i).getDate());
                    // The day number is formatted with the default locale's number format, so its
                    // digits follow the device locale.
                    String dayNo = NumberFormat.getInstance(Locale.getDefault()).format((i + 1));
                    // For example, with a day label of "Day", the second day on 5 March in an
                    // English locale gives "DAY 2, MAR 5".
                    dayTitles[i] = getString(R.string.day).toUpperCase() + " " + dayNo + ", " + strMonth.toUpperCase()
                            + " " + strDay;
                }
                // dayIndex is reset so that loadSessions starts its loader sequence from 1 again.
                if (!getActivity().isFinishing()) {
                    dayIndex=0;
                    loadSessions();
                }
            }

        }

        task.setListener(new MyAgendaDaysCallback(this, task));

        if (hasInternet()) {
            task.fetchAgendaDays();
        } else {
            refreshLayout.setRefreshing(false);
            // Offline, sessions are loaded only if days already came from an earlier load or the
            // cache above.
            if (days != null && days.size() > 0) {
                dayIndex = 0;
                loadSessions();
            }
        }
    }

    /**
     * Cache-only refresh: groups cached sessions into the existing sessionsByDay and rebuilds the
     * pager. It does nothing when the cache is empty. It needs days and sessionsByDay to be
     * non-null, which loadSessions ensures before it populates the pager.
     */
    public final void reloadSessions() {
        final BookmarkLoader loader = new BookmarkLoader(getActivity(), ItemType.SESSION.value,0, eventId);
        ArrayList<AgendaSession> daySessions =  loader.loadCachedBookmarks();
        if (daySessions.size() > 0) {
            for (int j = 0; j < days.size(); j++) {
                ArrayList<AgendaSession> dateSessions = new ArrayList<>();
                for (int i = 0; i < daySessions.size(); i++) {
                    AgendaSession s = daySessions.get(i);
                    if (s.getAgenda_day_id().equals(days.get(j).getId())) {
                        dateSessions.add(s);
                    }
                }
                sessionsByDay.put(days.get(j).getId(), dateSessions);
            }
            setupPager();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources = getActivity().getResources();

        eventId = getActivity().getIntent().getStringExtra(resources.getString(R.string.event_id));

        trackId = getActivity().getIntent().getStringExtra(getString(R.string.track_id));
        trackIds = getActivity().getIntent().getStringArrayListExtra(resources.getString(R.string.track_ids));
        // Missing arguments leave eventEnded false.
        eventEnded = getArguments()!=null&& getArguments().getBoolean("KEY_IS_EVENT_ENDED");
        sessions = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // The inflater is kept because showFilteredTracks inflates chips later, outside this
        // callback.
        View view = inflater.inflate(R.layout.fragment_my_agenda_layout, parent, false);
        this.inflater = inflater;
        hostActivity = getActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made for guests in onViewCreated, so the registry does not call
        // back into a destroyed view.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            reloadSessions();
            pendingRefresh = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // The parent must be an AgendaContainerFragment. Its fragment manager, app bar and tab
        // updates are used throughout this class.
        containerFragment = (AgendaContainerFragment) getParentFragment();
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        container = (FrameLayout) view.findViewById(R.id.container);
        refreshLayout.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red,
                R.color.loader_orange);
        refreshLayout.setOnRefreshListener(this);
        // Disables the pull gesture, so onRefresh is not triggered by swiping.
        refreshLayout.setEnabled(false);
        shadowSeparator = view.findViewById(R.id.shadow_separator);
        dayAnimatedView = view.findViewById(R.id.my_agenda_days_animated_view);
        dayRecycler = (RecyclerView) view.findViewById(R.id.my_agenda_days_recycler_view);
        filteredTracksLayout = (LinearLayout) view.findViewById(R.id.filtered_tracks_layout);
        filteredTracksScroll = (HorizontalScrollView) view.findViewById(R.id.agenda_filtered_tracks_recycler_view);
        pager = (NonSwipeableViewPager) view.findViewById(R.id.my_agenda_pager);
        pager.addOnPageChangeListener(new MyAgendaPageChangeListener(this));
        new SnappyLinearLayoutManager(getActivity()).setSnapType(SnapType.CENTER);
        // orientation 0 is horizontal, not reversed
        PagerLinearLayoutManager layoutManager = new PagerLinearLayoutManager(this,getActivity(), 0, false);
        dayRecycler.setLayoutManager(layoutManager);
        dayRecycler.setHasFixedSize(true);
        new LinearSnapHelper().attachToRecyclerView(dayRecycler);

        // Converts 4dp to pixels; at density 2.0 this gives 8px between pages.
        int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
        pager.setPageMargin(pageMarginPx);

        pager.addOnPageChangeListener(new DayPagePreloadListener(this));

        if (containerFragment.getAppBar() != null)
            containerFragment.getAppBar().addOnOffsetChangedListener(new MyAgendaAppBarStateListener(this));

        // Disposes any earlier subscription so only one bookmark listener is active at a time.
        if (subscription != null) {
            subscription.dispose();
        }
        // Each bookmark event reloads from cache at once. If the fragment is resumed, a second
        // reload is also queued for the next onResume.
        subscription = EventBus.listen(BookmarkEvent.class).subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(bookmarkEvent -> {
                    reloadSessions();
                    if (isResumed())
                        pendingRefresh = true;
                });

        // Guests see a login dialog in the container instead of the agenda. The registry later
        // calls onChanged, which runs the same setup as the else branch.
        if (UserStatusManager.getInstance(hostActivity).isGuest()) {
            refreshLayout.setVisibility(View.GONE);
            GuestLoginLauncher.getInstance().showLoginDialog(getChildFragmentManager(),hostActivity,
                    getString(R.string.my_agenda_view),false,R.id.container);
            ListenerRegistry.getInstance().listeners.add(this);
        }
        else {
            selectedTracks = new ArrayList<>();
            // With no track list in the intent, the single trackId becomes the filter when it is
            // valid and non-empty. Otherwise the filter stays empty and no chips are shown.
            if (trackIds == null) {
                trackIds = new ArrayList<>();
                if (StringUtils.isValid(trackId) && trackId != null && trackId.length() > 0)
                    trackIds.add(trackId);
            } else {
                loadSelectedTracks();
            }
            loadDaysAndTracks();
            loadSelectedTracks();
            // hasFilter is false here, so chip clicks reapply the filter with hasFilter false.
            showFilteredTracks(false, selectedTracks);
        }
    }
    /**
     * Rebuilds the chip row when trackIds is non-empty: a title view, then one chip per track,
     * tinted with the track's color code. The tracks list is mutated by chip clicks. Since callers
     * pass selectedTracks, removing a chip also removes the track from selectedTracks and its id
     * from trackIds.
     */
    @SuppressLint("InflateParams")
    public void showFilteredTracks(boolean hasFilter, ArrayList<AgendaTrack> tracks) {

        if (trackIds.size() > 0) {
            filteredTracksLayout.removeAllViews();
            filteredTracksScroll.setVisibility(View.VISIBLE);
            View fTitle = inflater.inflate(R.layout.filter_by_title, null, false);
            filteredTracksLayout.addView(fTitle);
            for(int i=0;i<tracks.size();i++) {

                View filteredTrack = inflater.inflate(R.layout.filtered_track, null, false);

                LinearLayout trackBgView = (LinearLayout) filteredTrack.findViewById(R.id.track_bg);
                if (tracks.size() > 0) {
                    // Assumes the chip background is a GradientDrawable. Color.parseColor throws
                    // IllegalArgumentException for a color code it cannot parse.
                    GradientDrawable bgDrawable = (GradientDrawable) trackBgView.getBackground();
                    bgDrawable.setColor(Color.parseColor(tracks.get(i).getColorCode()));
                    AgendaTrack clickedTrack = tracks.get(i);
                    ((TextView) filteredTrack.findViewById(R.id.close)).setTypeface(iconTypeface);
                    filteredTrack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Filters only the current page with the reduced id list. The stored
                            // showFavorites and showSessions are reused, but hasFilter comes from
                            // this call.
                            tracks.remove(clickedTrack);
                            trackIds.remove(clickedTrack.getId());
                            applyFilterToPage(pager.getCurrentItem(),hasFilter,showFavorites,showSessions,trackIds);
                            filteredTracksLayout.removeView(filteredTrack);
                            // The row is hidden once the last chip is removed.
                            if (tracks.size() == 0)
                                filteredTracksScroll.setVisibility(View.GONE);
                        }
                    });
                    filteredTracksLayout.addView(filteredTrack);
                }
            }
        } else {
            // With no track ids, the chip row is hidden and any earlier chips stay in the hidden
            // layout.
            filteredTracksScroll.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up the page fragment by the tag FragmentPagerAdapter gives its pages
     * ("android:switcher:" + pager id + ":" + position). The filter is applied only if that page
     * exists and has a view; a null trackIds does nothing.
     */
    public final void applyFilterToPage(int id, boolean hasFilter, boolean showFavorites, boolean showSessions, ArrayList<String> trackIds) {
        if (trackIds != null) {
            DaySessionsFragment session = (DaySessionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id
                    .my_agenda_pager + ":" + (id));
            if (session != null && session.getView() != null) {
                session.filterSessions(hasFilter, showFavorites, showSessions, trackIds);
            }
        }
    }
    /**
     * Stores the filter state, then applies it to the current page only. The state is kept even
     * when trackIds is null or the page is not found.
     */
    public void applyFilters(boolean hasFilter,boolean showFavorites,boolean showSessions,ArrayList<String> trackIds){
        this.trackIds = trackIds;
        this.hasTrackFilter = hasFilter;
        this.showFavorites = showFavorites;
        this.showSessions = showSessions;
        if (trackIds!=null) {
            DaySessionsFragment session = (DaySessionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id
                    .my_agenda_pager + ":" + (pager.getCurrentItem()));
            if (session != null && session.getView() != null) {
                session.filterSessions(hasFilter, showFavorites, showSessions, trackIds);
            }
        }
    }
    /**
     * Does nothing before days are loaded. A valid query searches the current page; anything else
     * reloads that page's sessions.
     */
    public void applySearch(String searchQuery) {
        if (days == null)
            return;
        DaySessionsFragment session = (DaySessionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id
                .my_agenda_pager + ":" + (pager.getCurrentItem()));
        if (session != null && session.getView() != null) {

            // The query is remembered only when the current page was found.
            this.searchQuery = searchQuery;
            if (StringUtils.isValid(searchQuery))
                session.search(searchQuery);
            else {
                session.reloadSessions();
            }
        }
    }

    public String searchQuery;
    /**
     * Pager adapter with one DaySessionsFragment per day title. The page count comes from
     * titles, so titles and days must have the same length. setDays ignores its argument, and
     * pages read the outer days field.
     */
    public class DayPagerAdapter extends FragmentPagerAdapter {
        public String[] titles;
        public ArrayList<AgendaTrack> tracks;
        public Map<String, ArrayList<AgendaSession>> sessionsByDay;

        /**
         * Only titles and tracks are kept; pages read days from the outer fragment, so it must
         * hold the same days as titles.
         */
        public DayPagerAdapter(FragmentManager fm, String[] titles, ArrayList<AgendaDay> days, ArrayList<AgendaTrack> tracks) {
            super(fm);
            this.titles = titles;
            this.tracks = tracks;
        }

        public void setDays(ArrayList<AgendaDay> days) {

        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            // Reuses a page fragment already registered under the pager tag, so recreated adapters
            // do not create duplicate pages.
            DaySessionsFragment session = (DaySessionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id
                    .my_agenda_pager + ":" + i);
            if (session == null) {
                // The last day's page is flagged with i == days.size() - 1. Every new page gets
                // this fragment as its callback, scroll and page listener.
                session = DaySessionsFragment.newInstance(i, eventId, days.get(i)
                        .getId(), MyAgendaFragment.class.getSimpleName(), i, false, i == days.size() - 1, trackIds,eventEnded);
                session.callback = MyAgendaFragment.this;
                session.scrollListener = MyAgendaFragment.this;
                session.pageCallback = MyAgendaFragment.this;
                session.tracks = tracks;
                session.containerFragment = containerFragment;
                if (sessionsByDay != null)
                    session.setSessions(sessionsByDay.get(days.get(i).getId()));
                return session;
            }
            else {
                // An existing page only receives the current tracks and its day's sessions; its
                // listeners are left as they were.
                session.tracks = tracks;
                if (sessionsByDay != null)
                    session.setSessions(sessionsByDay.get(days.get(i).getId()));
                return session;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Pushes each day's sessions to every page that already has a view before the standard
            // refresh. sessionsByDay is read without a null check, so setupPager assigns it first.
            for (int i = 0; i < days.size(); i++) {
                DaySessionsFragment session = (DaySessionsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id
                        .my_agenda_pager + ":" + i);
                if (session != null && session.getView() != null) {
                    session.setSessions(sessionsByDay.get(days.get(i).getId()));
                }
            }
            super.notifyDataSetChanged();
        }
    }
    @Override
    public void onItemAction(String  sessionId, int index) {
        // Forwards the session id and index to the container fragment.
        containerFragment.updateTabContent(sessionId, index);
    }

    @Override
    public void onRefresh() {
        // Because the pull gesture is disabled in onViewCreated, this reload runs only if the
        // listener is invoked some other way.
        reloadSessions();
    }

    /**
     * Registry callback for guests. It swaps the login dialog for the agenda, then runs the same
     * track and data setup as onViewCreated does for non-guests.
     */
    @Override
    public void onChanged(boolean changed) {
        if (!isAdded())
            return;
        refreshLayout.setVisibility(View.VISIBLE);
        GuestLoginLauncher.getInstance().hideLoginDialog(getChildFragmentManager());
        container.setVisibility(View.GONE);
        if (!isAdded())
            return;
        selectedTracks = new ArrayList<>();
        if (trackIds == null) {
            trackIds = new ArrayList<>();
            if (StringUtils.isValid(trackId) && trackId != null && trackId.length() > 0)
                trackIds.add(trackId);
        } else {
            loadSelectedTracks();
        }
        loadDaysAndTracks();
        loadSelectedTracks();
        showFilteredTracks(false, selectedTracks);

    }

}
