/*
 * Shows an event's recommended agenda as one swipe-locked page of sessions per day, with a
 * horizontal strip of day titles kept in step with the pager. Days, tracks and sessions are read
 * first from the local cache, when allowed, and then requested from the network; each result
 * regroups sessions by day id into daySessions and calls setupDays to push them into the pages.
 * Guest users are sent to login first, and loading starts only when the shared ToggleListener
 * registry reports a change. When the attendee has no tags, the tags screen opens, and its result
 * switches between recommended and all sessions.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.tasks.AgendaSessionsTask;
import app.network.tasks.AgendaDaysTask;
import app.network.tasks.AgendaTracksFetcher;
import app.guest.session.ToggleListener;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.actions.RecommendedAgendaLayoutManager;
import app.ui.actions.AgendaSnapHelper;
import app.ui.actions.TranslucentActivity;
import app.ui.actions.OpenTagsClickListener;
import app.ui.actions.AgendaFilterCallback;
import app.ui.actions.AgendaDaysCallback;
import app.ui.actions.RecommendedAgendaRefreshTask;
import app.ui.actions.AgendaOffsetListener;
import app.ui.adapters.AgendaDaysAdapter;
import app.ui.fragments.RecommendedSessionsFragment;
import app.network.ApiClient;
import app.ui.widget.DateHelper;
import app.ui.widget.ValueListener;
import app.guest.session.UserStatusManager;
import app.guest.session.GuestUser;
import app.guest.session.ActionType;
import app.guest.session.ListenerRegistry;
import app.guest.session.GuestLoginLauncher;
import g.a.a.a.callback.TaskCallback;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimerTask;

import android.support.v4.app.FragmentPagerAdapter;

import io.realm.RealmQuery;
import io.realm.Realm;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class RecommendedAgendaActivity extends TranslucentActivity implements SwipeRefreshLayout.OnRefreshListener, ValueListener, AgendaDaysAdapter.DaySelectedListener, RecommendedSessionsFragment.ScrollListener, RecommendedSessionsFragment.PositionListener, ToggleListener {

    public CoordinatorLayout parentLayout;
    public AppBarLayout appBar;
    public Toolbar toolbar;


    public TextView collapsedTitle;
    public RecyclerView daysRecyclerView;
    public NonSwipeableViewPager pager;
    public SwipeRefreshLayout swipeRefresh;
    public Resources resources2;

    /**
     * Index of the day to open on; setupDays moves it to today's entry when today falls inside the
     * agenda, otherwise it keeps its last value, 0 at start.
     */
    public int selectedDayIndex = 0;
    /**
     * Starts true and is replaced by the "isRecommended" extra returned by the tags screen;
     * loadSessions passes it on as the task's markRecommended flag.
     */
    public boolean showRecommendedOnly = true;
    public AgendaDaysAdapter daysAdapter;

    public String eventId;

    public Typeface iconTypeface;

    public ArrayList<AgendaDay> days;
    public String[] dayTitles;
    public TextView filterIcon;
    public boolean isFilterLocked;

    public View shadowSeparator;
    public View animatedView;


    public ArrayList<AgendaTrack> tracks;

    /**
     * True while the day strip is faded out by onTopStateChanged; it keeps the fade from being
     * started again on each call.
     */
    public boolean daysHidden;
    public DayPagerAdapter pagerAdapter;


    public String itemValueId;
    /**
     * Sessions grouped by AgendaDay id and rebuilt whole on each load; the pager adapter reads the
     * same map to fill each day page.
     */
    public Map<String, ArrayList<AgendaSession>> daySessions;
    public String attendeeId;
    public ArrayList<AgendaSession> sessions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_agenda);
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        appConfiguration.getActiveConfiguration();

        resources2 = getResources();

        itemValueId = getIntent().getStringExtra("KEY_ITEM_VALUE_ID");

        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");

        if (StringUtils.instance.isValid(eventId)) {
        attendeeId = NetworkUtils.getAttendeeId(this,eventId);}

        sessions = new ArrayList<>();


        parentLayout = (CoordinatorLayout) findViewById(R.id.parent);
        appBar = (AppBarLayout) findViewById(R.id.activity_agenda_list_app_toolbar_appbar);
        toolbar = (Toolbar) findViewById(R.id.activity_agenda_list_app_toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsedTitle = (TextView) findViewById(R.id.toolbar_collapsed_title);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setEnabled(false);

        filterIcon = (TextView) findViewById(R.id.filter_icon);
        filterIcon.setTypeface(iconTypeface);

        shadowSeparator = findViewById(R.id.shadow_separator);

        animatedView = findViewById(R.id.agenda_days_animated_view);
        daysRecyclerView = (RecyclerView) findViewById(R.id.agenda_days_recycler_view);
        LinearLayout tagsLayout = (LinearLayout) findViewById(R.id.filtered_tracks_layout);
        pager = (NonSwipeableViewPager) findViewById(R.id.recommended_agenda_pager);

        animatedView.setVisibility(View.GONE);


        updateTitle();

        if (daysAdapter != null) daysAdapter.setIndicatorVisible(false);
        LinearLayoutManager layoutManager = new RecommendedAgendaLayoutManager(this, this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        daysRecyclerView.setLayoutManager(layoutManager);
        daysRecyclerView.setHasFixedSize(true);
        new AgendaSnapHelper(this).attachToRecyclerView(daysRecyclerView);

        // Converts 4 dp to pixels for the gap between pages, e.g. 8 px on a screen with density
        // 2.0.
        int mPageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources2.getDisplayMetrics());
        pager.setPageMargin(mPageMargin);


        if (appBar != null) {
            appBar.addOnOffsetChangedListener(new AgendaOffsetListener(this));
        }

        filterIcon.setOnClickListener(new OpenTagsClickListener(this));
        parentLayout.setLayoutParams(matchParentParams);

        // A guest gets the login screen with request code 13 instead of data; the activity
        // registers itself so onChanged can start the loading once the user's status changes, and
        // onDestroy removes it again.
        boolean guestLocked = false;
        UserStatusManager manager = UserStatusManager.getInstance(this);
        if (manager.getUser() instanceof GuestUser) {
            GuestLoginLauncher.getInstance().startLoginForResult(this,getString(R.string.view_recommended_agenda),false,13);
            GuestUser.addIntAction(ActionType.OPEN_SCREEN.value,-1);
            ListenerRegistry.getInstance().listeners.add(this);
            guestLocked = true;
        }

        if(!guestLocked) {

            checkAttendeeTags();


            loadDays();
        }


    }

    /**
     * Looks up the signed-in attendee in Realm and, only when the record exists and has no tags,
     * opens the tags screen with request code 1; onActivityResult then reloads with the chosen
     * mode. A missing attendee record leaves the screen as it is.
     */
    public final void checkAttendeeTags(){

        String attendeeId = NetworkUtils.getAttendeeId(this, eventId);
        Realm realm = ((BrilatecApplication) getApplicationContext()).getRealm();
        realm.checkIfValid();
        RealmQuery<AttendeeV2> query = realm.where(AttendeeV2.class);
        query.equalTo("id", attendeeId);
        AttendeeV2 attendeeV2 = query.findFirst();
        if (attendeeV2 != null) {
            if (attendeeV2.getAttendee_tags().size() == 0) {
                Intent i = new Intent(this, RecommendedAgendaTagsActivity.class);
                i.putExtra(getString(R.string.event_id), eventId);
                i.putExtra("position", pager.getCurrentItem());
                i.putExtra("KEY_ITEM_VALUE_ID", itemValueId);
                startActivityForResult(i, 1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.setLayoutParams(matchParentParams);


    }

    /**
     * Picks the starting day and binds the pager and day strip to the current days and
     * daySessions. Today is searched only when the first day is already past; e.g. days on the
     * 10th, 11th and 12th with today the 11th select index 1, and a last day equal to today
     * selects lastIndex. An agenda that has not started yet stays on its current index.
     */
    public final void setupDays() {


        int lastIndex = days.size() - 1;
        Date currentDate = Calendar.getInstance().getTime();

        if (days != null && days.size() > 0 && DateHelper.isBeforeToday(days.get(0).getDate())) {

            if (DateHelper.isFutureOrToday(days.get(lastIndex).getDate())) {
                for (int i = 1; i < lastIndex; i++) {
                    if (DateHelper.isSameDay(days.get(i).getDate(), currentDate))
                        selectedDayIndex = i;
                }
            }
            if (DateHelper.isSameDay(days.get(lastIndex).getDate(), currentDate))
                selectedDayIndex = lastIndex;
        }

        new StringBuilder("test: dateIndex: ").append(selectedDayIndex).toString();

        // The first call creates the adapter; later calls reuse it and let its
        // notifyDataSetChanged push the new session lists into pages already built.
        if (pagerAdapter == null) {
            pagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), dayTitles, days, tracks);
            pagerAdapter.daySessions = daySessions;
            pager.setAdapter(pagerAdapter);

        } else {
            pagerAdapter.daySessions = daySessions;
            pagerAdapter.setDays(days);
            pagerAdapter.notifyDataSetChanged();
        }

        // A page other than the first one that is already shown is kept across reloads, so only a
        // pager still on page 0 jumps to the computed day.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem());
        }else{

            pager.setCurrentItem(selectedDayIndex);
        }

        // A new strip adapter is made on every call because dayTitles may have been rebuilt; the
        // listener is set so taps come back to onDaySelected.
        daysAdapter = new AgendaDaysAdapter(this, dayTitles);
        daysRecyclerView.smoothScrollToPosition(selectedDayIndex);
        if (daysAdapter != null) daysAdapter.setSelectedDay(selectedDayIndex);
        daysAdapter.listener = this;
        daysRecyclerView.setAdapter(daysAdapter);

        // Keeps the strip highlight and scroll position on the page the pager lands on.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                daysRecyclerView.smoothScrollToPosition(position);


                if (daysAdapter != null) {
                    daysAdapter.selectedDay = position;
                    daysAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });



    }


    public void updateTitle() {
        if (collapsedTitle != null) collapsedTitle.setText(getResources().getString(R.string.recommended_agenda));
    }

    /**
     * Static entry point for callbacks that hold the activity and only need the spinner stopped.
     */
    public static void finishRefresh(RecommendedAgendaActivity activity) {
        activity.stopRefreshing();

    }

    /**
     * Posting to the refresh view runs the stop on the UI thread after anything posted to it
     * earlier, such as the refresh task started by loadDays.
     */
    public final void stopRefreshing() {
        swipeRefresh.post(new TimerTask() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Reloads tracks, days and then sessions. With the cache allowed, days come from storage
     * first, get titles and trigger loadSessions at once; the network fetch follows when
     * isPermissionGranted is true, and otherwise the spinner is stopped and sessions load from
     * whatever days are present.
     */
    public void loadDays() {

        swipeRefresh.post(new RecommendedAgendaRefreshTask(this));

        AgendaTracksFetcher tracksFetcher = new AgendaTracksFetcher(this, eventId, 1);

        if (NetworkUtils.canUseCache(this)) {
            tracksFetcher.persist = true;
            tracks = tracksFetcher.loadCachedAgendaTracks();

        }
        tracksFetcher.setListener(new AgendaFilterCallback(this, tracksFetcher));
        if (isPermissionGranted()) {
            tracksFetcher.fetchAgendaTracks();
        } else {
            stopRefreshing();
        }

        AgendaDaysTask agendaDaysTask = new AgendaDaysTask(this, eventId, 1);

        if (NetworkUtils.canUseCache(this)) {
            agendaDaysTask.persist = true;
            days = agendaDaysTask.loadCachedAgendaDays();

            // Keeping every day page alive lets notifyDataSetChanged find each fragment by tag and
            // update it.
            pager.setOffscreenPageLimit(days.size());

            dayTitles = new String[days.size()];

            // Builds each title from the uppercased day string, the 1-based day number in the
            // locale's digits, and the short month and day of month; e.g. index 0 on 5 March in an
            // English locale gives the day text, then " 1, MAR 5".
            for (int i = 0; i < days.size(); i++) {
                String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(days.get(i).getDate());
                String day = new SimpleDateFormat("d", Locale.getDefault()).format(days.get(i).getDate());
                String number = NumberFormat.getInstance(Locale.getDefault()).format(i + 1);

                dayTitles[i] = getString(R.string.day).toUpperCase() + " " + number + ", " +
                        month.toUpperCase()
                        + " " + day;
            }


            if (!isFinishing()) {
                loadSessions(attendeeId);
            }


        }

        agendaDaysTask.setListener(new AgendaDaysCallback(this, agendaDaysTask));

        if (isPermissionGranted()) {
            agendaDaysTask.fetchAgendaDays();
        } else {

            stopRefreshing();
            if (days != null && days.size() > 0) loadSessions(attendeeId);
        }

    }


    /**
     * Called by a day page; unlike onDaySelected it also moves the pager to the chosen day.
     */
    @Override
    public void onPositionSelected(int position) {
        daysRecyclerView.smoothScrollToPosition(position);
        pager.setCurrentItem(position);
        if (daysAdapter != null) {
            daysAdapter.selectedDay = position;
            daysAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Strip tap: scrolls the strip and moves the highlight; the pager itself is not moved in this
     * method.
     */
    @Override
    public void onDaySelected(int position) {
        daysRecyclerView.smoothScrollToPosition(position);


        if (daysAdapter != null) {
            daysAdapter.selectedDay = position;
            daysAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemAction(String itemId, int state) {
    }

    /**
     * Fills daySessions for the attendee, first from cache and then from the recommendedSessions
     * request. The grouping compares each session's agenda day id with each day id, so its cost
     * grows with days times sessions; days with no match still get an empty list, so every day id
     * is a key in the map.
     */
    public final void  loadSessions(String attendeeId){


        AgendaSessionsTask task = new AgendaSessionsTask(this,attendeeId);
        if (NetworkUtils.canUseCache(this)) {

            daySessions = new HashMap<>();

            task.persist = true;
            task.markRecommended = showRecommendedOnly;

            ArrayList<AgendaSession> sessionsList = task.getCachedSessions();

            // In all-sessions mode, each cached session that Realm already holds is flagged with
            // markRecommended (false here), every session is written back in one transaction, and
            // the cache is read again so the grouping below sees the stored values.
            if (!showRecommendedOnly) {
                Realm realm = ((BrilatecApplication) task.context.getApplicationContext()).getRealm();
                realm.beginTransaction();
                for (AgendaSession session : sessionsList) {
                    realm.checkIfValid();
                    RealmQuery<AgendaSession> query = realm.where(AgendaSession.class);
                    query.equalTo("id", session.getId());
                    AgendaSession dbSession = query.findFirst();
                    if (dbSession != null) {
                        session.setHasRecommended(task.markRecommended);
                    }
                    realm.copyToRealmOrUpdate(session);

                }
                realm.commitTransaction();
                sessionsList = task.getCachedSessions();
            }

            for (int i = 0; i < days.size(); i++) {

                ArrayList<AgendaSession> daysSessions = new ArrayList<>();

                if (sessionsList.size() > 0) {

                    for (int j = 0; j < sessionsList.size(); j++) {
                        AgendaSession session = sessionsList.get(j);

                        if (session.getAgenda_day_id().equals(days.get(i).getId())) {
                            daysSessions.add(session);
                        }
                    }
                }
                daySessions.put(days.get(i).getId(), daysSessions);
            }

            setupDays();
        }
        // On a failed request only the spinner stops; on success an empty result keeps the cached
        // grouping, but setupDays still runs.
        task.setListener(new TaskCallback() {

            @Override
            public void TaskCallBack(boolean success) {
                finishRefresh(RecommendedAgendaActivity.this);

                if (success) {


                    if (task.sessions.size() > 0) {
                        sessions = task.sessions;


                        daySessions = new HashMap<>();

                        for (int i = 0; i < days.size(); i++) {

                            ArrayList<AgendaSession> daysSessions = new ArrayList<>();
                            if (sessions.size() > 0) {

                                for (int j = 0; j < sessions.size(); j++) {
                                    AgendaSession session = sessions.get(j);

                                    // check for sessions on the same day
                                    if (session.getAgenda_day_id().equals(days.get(i).getId())) {
                                        daysSessions.add(session);
                                    }
                                }
                            }
                            daySessions.put(days.get(i).getId(), daysSessions);
                        }

                    }

                    setupDays();
                }
            }
        });

        if (isPermissionGranted()) {
            // The request uses the stored ETag and names the API call after the event id with
            // "/recommendedSessions", and its response goes to the task's sessionsCallback.
            task.apiName = task.eventId + "/recommendedSessions";
            ApiClient.createService(GetEventsInterface.class, task.context, task.loadEtag()).getRecommendedSessions(task.eventId).enqueue(task.sessionsCallback);
        }else{

            stopRefreshing();

        }


    }


    /**
     * The pull gesture is disabled in onCreate, so this runs only if the layout is enabled
     * elsewhere; it performs a full reload.
     */
    @Override
    public void onRefresh() {
        loadDays();
    }

    /**
     * Called through the listener registry after the guest login flow; it reads the attendee id
     * again since it may have become available, then runs the tag check and loading that onCreate
     * skipped.
     */
    @Override
    public void onChanged(boolean isLocked) {
        if (StringUtils.instance.isValid(eventId)) {
            attendeeId = NetworkUtils.getAttendeeId(this, eventId);
        }
        checkAttendeeTags();
        loadDays();
    }

    /**
     * Request 1 comes from the tags screen; without result data nothing reloads. Request 13 is the
     * login screen, and a cancelled login by a user who is still a guest closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {

            if (data != null) {
                showRecommendedOnly = data.getBooleanExtra("isRecommended", false);

                loadDays();
            }
        }
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 13 && UserStatusManager.getInstance(this).isGuest())
        {
            finish();
        }
    }

    /**
     * Fades the day strip out when the list reaches the top with no filter locked, and fades it
     * back only when the list leaves the top while the strip is hidden and isFilterLocked is true.
     */
    @Override
    public void onTopStateChanged(boolean isTop) {
        if (isTop && !daysHidden && !isFilterLocked) {

            animatedView.animate().alpha(0f).setDuration(200);
            shadowSeparator.setVisibility(View.INVISIBLE);


            daysHidden = true;

        } else if (!isTop && daysHidden && isFilterLocked) {
            animatedView.setVisibility(View.VISIBLE);
            if (daysAdapter != null) daysAdapter.setIndicatorVisible(true);

            animatedView.animate().alpha(1f).setDuration(200);
            shadowSeparator.setVisibility(View.VISIBLE);


            daysHidden = false;

        }
    }

    /**
     * One RecommendedSessionsFragment per day title; the page count comes from dayTitles, while
     * day ids are read from the activity's days field, so both arrays must have the same length.
     */
    public class DayPagerAdapter extends FragmentPagerAdapter {
        public String[] dayTitles;
        public Map<String, ArrayList<AgendaSession>> daySessions;
        public ArrayList<AgendaTrack> tracks;

        public DayPagerAdapter(FragmentManager fm, String[] dayTitles, ArrayList<AgendaDay> days, ArrayList<AgendaTrack> agendaTracksArrayLists) {
            super(fm);
            this.dayTitles = dayTitles;
            this.tracks = agendaTracksArrayLists;

        }

        @Override
        public int getCount() {
            return dayTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dayTitles[position];
        }

        /**
         * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
         * fragment restored by the fragment manager is found here and refreshed with the current
         * tracks and sessions instead of being built again.
         */
        @Override
        public Fragment getItem(int position) {

            RecommendedSessionsFragment fragment = (RecommendedSessionsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.recommended_agenda_pager + ":" + position);

            if (fragment == null) {

                String eventId = RecommendedAgendaActivity.this.eventId;
                String dayId = days.get(position).getId();

                // Flags the final page so the fragment can tell it is the last day.
                boolean lastDay = position == days.size() - 1;

                RecommendedSessionsFragment recommendedSessionsFragment = new RecommendedSessionsFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("position", position);

                bundle.putString("event-id", eventId);
                bundle.putString("dayId", dayId);
                bundle.putInt("fragmentPosition",position);
                bundle.putBoolean("isLastDay",lastDay);
                recommendedSessionsFragment.setArguments(bundle);
                recommendedSessionsFragment.scrollListener = RecommendedAgendaActivity.this;
                recommendedSessionsFragment.positionListener = RecommendedAgendaActivity.this;
                recommendedSessionsFragment.tracks = this.tracks;
                // daySessions stays null until loadSessions has built it, so the fragment is
                // created without sessions and is filled later by notifyDataSetChanged().
                if (daySessions != null){
                    recommendedSessionsFragment.setSessions(daySessions.get(days.get(position).getId()));
                }


                return recommendedSessionsFragment;
            } else {
                fragment.tracks = this.tracks;
                if (daySessions != null){
                    fragment.setSessions(daySessions.get(days.get(position).getId()));
                }
                return fragment;

            }
        }

        /**
         * Pushes the current session lists into every day fragment that already has a view before
         * the usual adapter refresh; fragments without a view get theirs when getItem builds them.
         */
        @Override
        public void notifyDataSetChanged() {
            for (int i = 0 ; i<days.size() ; i++){
                RecommendedSessionsFragment fragment = (RecommendedSessionsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.recommended_agenda_pager + ":" + i);

                if (fragment != null && fragment.getView() != null){
                    fragment.setSessions(daySessions.get(days.get(i).getId()));

                }

            }

            super.notifyDataSetChanged();
        }

        public void setDays(ArrayList<AgendaDay> days) {
        }
    }

    @Override
    public void onDestroy() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }
}
