/*
 * Hosts the agenda screen: a pager with an all-sessions tab and a personal agenda tab, a floating
 * search bar, and a full-screen filter popup. onViewCreated reads the event and track ids from the
 * activity intent and checks the cached event to decide whether it has ended. It passes that flag
 * to both tabs and wires search, tab, back and page listeners, each of which receives this
 * fragment. Filter state (sort flags, live toggle, trackIds, selectedTracks, hasTrackFilter) lives
 * in public fields shared by the popup, the listeners and the tabs, and Apply forwards it to the
 * visible tab's applyFilters. When not standalone, a configuration observer is registered between
 * onStart and onStop to refresh the search hint. updateTabContent lets a change made in one tab
 * refresh the other tab's day page.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilatec.android.core.util.NonSwipeableViewPager;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.widget.FloatingSearchView;

import app.network.tasks.AgendaTracksFetcher;
import app.network.tasks.BookmarkLoader;
import app.network.tasks.EventDetailsTask;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.model.ItemType;
import app.ui.fragments.AgendaFragment;
import app.ui.fragments.AgendaPageListener;
import app.ui.fragments.AgendaSearchActionListener;
import app.ui.fragments.AgendaSearchListener;
import app.ui.fragments.DaySessionsFragment;
import app.ui.fragments.AgendaTabClickListener;
import app.ui.fragments.AgendaBackNavigationListener;
import app.ui.fragments.MyAgendaFragment;
import app.ui.fragments.BaseFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.json.JSONObject;

/**
 * Public fields are read and written by the helper listener classes and by the tab fragments, so
 * they act as shared state rather than private details.
 */
public class AgendaContainerFragment extends BaseFragment {

    /**
     * Defaults to true and is overwritten in onCreate from the KEY_IS_STANDALONE argument; only
     * when false does the fragment follow configuration updates.
     */
    public boolean isStandalone = true;
    /**
     * Set in onViewCreated and handed to both tabs under KEY_IS_EVENT_ENDED before the pager
     * adapter is created.
     */
    public boolean isEventEnded = false;

    public AppBarLayout appBar;
    public FloatingSearchView searchView;
    public TextView filterIcon;
    public NonSwipeableViewPager agendaPager;
    public Resources resources;
    public String trackId;
    public Typeface iconTypeface;
    /**
     * Start as time sort in onViewCreated; the popup's sort buttons and reset keep exactly one of
     * this and sortByPopularity true.
     */
    public boolean sortByTime;
    public boolean sortByPopularity;
    public boolean showLiveSessions;
    /**
     * True when at least one track is checked in the popup; Apply clears trackIds and
     * selectedTracks when it is false.
     */
    public boolean hasTrackFilter;
    /**
     * Ids of the tracks used as a filter; comes from the intent, or is built from the single
     * trackId, and is replaced by a new empty list when the popup is reset.
     */
    public ArrayList<String> trackIds;
    /**
     * AgendaTrack objects matching trackIds, passed to the tab's showFilteredTracks; it is created
     * in onViewCreated, so addTrackId and refreshSelectedTracks must not run before that.
     */
    public ArrayList<AgendaTrack> selectedTracks;
    public String eventId;
    public String agendaTabTitle;
    public String myAgendaTabTitle;

    public LayoutInflater layoutInflater;

    /**
     * The flag is stored under KEY_IS_STANDALONE, the same key onCreate reads back.
     */
    public static AgendaContainerFragment newInstance(boolean isStandalone) {

        Bundle args = new Bundle();
        AgendaContainerFragment fragment = new AgendaContainerFragment();

        args.putBoolean("KEY_IS_STANDALONE", isStandalone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or empty ids are ignored; otherwise the id is added (duplicates are not checked) and
     * selectedTracks is refilled from the track cache.
     */
    public void addTrackId(String track_id) {
        if (track_id != null && track_id.length() > 0) {
            this.trackIds.add(track_id);
            refreshSelectedTracks();
        }
    }

    /**
     * Uses the window token of the currently focused view; does nothing when no view has focus or
     * the input service is unavailable.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getActivity().getWindow().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Adds cached tracks whose id appears in trackIds and that are not already in selectedTracks;
     * it never removes entries. The cache is read only while the device is connected, so offline
     * the list stays empty and selectedTracks is left unchanged. Example: trackIds [a, c] and
     * cached tracks a, b, c add a and c.
     */
    public final void refreshSelectedTracks() {
        ArrayList<AgendaTrack> temp = new ArrayList<>();
        AgendaTracksFetcher agendaTracksFetcher = new AgendaTracksFetcher(getActivity(), eventId, 1);
        if(NetworkUtils.isConnected(getActivity())){
            // The fetcher's persist flag is set before the cached tracks are read.
            agendaTracksFetcher.persist = true;
            temp = agendaTracksFetcher.loadCachedAgendaTracks();
        }

        if(temp != null && temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                if (this.trackIds.contains(temp.get(i).getId())  && !selectedTracks.contains(temp.get(i))) {
                    this.selectedTracks.add(temp.get(i));
                }
            }
        }
    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    /**
     * Prefers the configured feature name for the agenda; e.g. a feature name "Sessions" gives the
     * search string followed by " Sessions", while an empty name falls back to the agenda string
     * resource.
     */
    public void updateSearchHint() {
        String agendaFeature = AppConfiguration.getInstance().getActiveConfiguration().getFeatureName("agenda");
        if (StringUtils.Companion.isNotEmpty(agendaFeature)) {
            searchView.setSearchHint(getString(R.string.search) + " " + agendaFeature);
        } else {
            searchView.setSearchHint(getString(R.string.search) + " " + getString(R.string.agenda));
        }
    }

    /**
     * Switches the search bar's left action to the home mode, whose click goes to the
     * AgendaBackNavigationListener set in onViewCreated.
     */
    public void setBackActionMode() {
        searchView.setLeftActionMode(FloatingSearchView.LEFT_ACTION_MODE_SHOW_HOME);
    }


    /**
     * Without arguments the fragment keeps its default of standalone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isStandalone = getArguments().getBoolean("KEY_IS_STANDALONE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agenda_container, container, false);
    }

    /**
     * Registration is paired with unregistration in onStop, so the observer only fires while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isStandalone) {
            AppConfiguration.getInstance().registerObserver(configurationObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isStandalone) {
            AppConfiguration.getInstance().unregisterObserver(configurationObserver);
        }
    }

    /**
     * Steps run in dependency order: resources, typeface and ids are loaded before views and
     * listeners use them, and selectedTracks is created before the track lists are filled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        resources = getResources();
        agendaTabTitle = getString(R.string.agenda).toUpperCase();
        myAgendaTabTitle = getString(R.string.my_agenda).toUpperCase();
        String fontPath = "Brilatec-Icons.ttf";
        // The icon font is loaded from assets and applied to the filter icon, the popup close
        // button and each track checkbox, whose text is shown as glyphs.
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        // The intent extra keys are themselves string resources, so the caller must use the same
        // resource strings when putting the extras.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));

        trackId = getActivity().getIntent().getStringExtra(resources
                .getString(R.string.track_id));
        trackIds = getActivity().getIntent().getStringArrayListExtra(resources
                .getString(R.string.track_ids));


        // The ended check below uses whatever loadCachedEvent returns after fetchEvent is started.
        EventDetailsTask task = new EventDetailsTask(getContext(), eventId);
        task.fetchEvent();
        EventApiV2 event = task.loadCachedEvent();
            // With no cached event or no end date, the event counts as not ended. Otherwise it has
            // ended once the current time is past its end date.
            if (event == null)
                isEventEnded = false;
            else {
                Date now = Calendar.getInstance().getTime();
                isEventEnded = event.getEndDate() != null && now.after(event.getEndDate());
            }





        filterIcon = (TextView) view.findViewById(R.id.filter_icon);
        filterIcon.setTypeface(iconTypeface);


        appBar = (AppBarLayout) view.findViewById(R.id.activity_agenda_list_app_toolbar_appbar);

        searchView = (FloatingSearchView) view.findViewById(R.id.activity_agenda_list_search_view);

        agendaPager = (NonSwipeableViewPager) view.findViewById(R.id.agenda_pager_container);


        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Tabs take their titles from the adapter's getPageTitle, i.e. the upper-cased agenda and
        // my agenda strings.
        tabLayout.setupWithViewPager(agendaPager);


        EditText bar = (EditText) searchView.findViewById(R.id.search_bar_text);
        String hint = "Search " + getString(R.string.agenda);

        // The hint is set from configuration here, and again whenever the observer reports an
        // update.
        updateSearchHint();

        // API 23 and later use the context-free setTextAppearance overload; older versions need
        // the activity context.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            bar.setTextAppearance(R.style.textview_14_medium);
        } else {
            bar.setTextAppearance(getActivity(), R.style.textview_14_medium);
        }
        // The theme-aware getColor overload exists only from API 23; older versions use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            bar.setHintTextColor(getResources().getColor(R.color.hint_color, getActivity().getTheme()));
        } else {
            bar.setHintTextColor(getResources().getColor(R.color.hint_color));
        }

        final ViewPager pager = agendaPager;
        // One Bundle is shared by both tabs, so each reads the same KEY_IS_EVENT_ENDED value.
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_EVENT_ENDED", isEventEnded);
        Fragment agendaFragment = new AgendaFragment();
        Fragment myAgendaFragment = new MyAgendaFragment();
        agendaFragment.setArguments(args);
        myAgendaFragment.setArguments(args);

        // The child fragment manager nests the tabs in this fragment; FragmentPagerAdapter tags
        // them as android:switcher:<pager id>:<position>, which updateTabContent uses to find them
        // again.
        AgendaPagerAdapter adapter = new AgendaPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls fixes positions: the agenda tab is 0 and the personal
        // agenda tab is 1.
        adapter.addFragment(agendaFragment, agendaTabTitle);
        adapter.addFragment(myAgendaFragment, myAgendaTabTitle);
        pager.setAdapter(adapter);
        // A limit of 3 is above the two pages, so both tab fragments stay alive while switching.
        pager.setOffscreenPageLimit(3);


        /// action listeners

        searchView.setOnQueryChangeListener(new AgendaSearchListener(this));

        // Each listener is given this fragment so it can read and change the shared filter and
        // search state.
        searchView.setOnSearchListener(new AgendaSearchActionListener(this));

        filterIcon.setOnClickListener(new AgendaTabClickListener(this));

        searchView.setOnHomeActionClickListener(new AgendaBackNavigationListener(this));

        pager.addOnPageChangeListener(new AgendaPageListener(this));

        // END Actions ------------------------------------------------------------------------------
        // init some attrs
        selectedTracks = new ArrayList<>();
        // When the intent carries no id list, an empty one is made and the single trackId is added
        // if present; otherwise selectedTracks is filled from the given list. Example: trackId
        // "t1" with no list gives trackIds [t1] and, when online, the cached track t1 in
        // selectedTracks.
        if (this.trackIds == null) {
            this.trackIds = new ArrayList<>();
            if (StringUtils.Companion.isNotEmpty(trackId)) {
                addTrackId(this.trackId);
            }
        } else {

            refreshSelectedTracks();
        }
        // Time sort is the default each time the view is created.
        sortByTime = true;
        sortByPopularity = false;

    }

    /**
     * Logs an "Agenda View" event only when the fragment becomes visible while attached and the
     * user has not opted out; any failure, such as a JSON error, is printed and swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isAdded()) {
                try {
                    MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), com.brilatec.android.whitelabeled.Environment.mixPanelToken);

                    JSONObject props = new JSONObject();
                    props.put("Event ID", eventId);
                    props.put("Opened From", "Bottom Tabs");
                    props.put("Recommended", false);
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track("Agenda View", props);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Builds a full-screen filter popup for the given tab, which should be an AgendaFragment or
     * MyAgendaFragment. The sort buttons write the fields directly, while the live toggle and the
     * track choice reach the tab only through Apply.
     */
    @SuppressLint("InflateParams")
    public void showFilterPopup(final BaseFragment tab) {

        // Stored in a field because populateTrackList inflates its rows with it, so that method
        // needs this assignment to have run first.
        layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.agenda_filter,
                null, false);


        final TextView close = (TextView) layout.findViewById(R.id.agenda_filter_close);
        close.setTypeface(iconTypeface);


        final TextView reset = (TextView) layout.findViewById(R.id.agenda_filter_reset);
        final ToggleButton showLiveSessions = (ToggleButton) layout.findViewById(R.id.agenda_filter_sort_by_show_live_sessions);
        final Button sortByStartTime = (Button) layout.findViewById(R.id.agenda_filter_sort_by_start_time);
        final Button sortByPopularity = (Button) layout.findViewById(R.id.agenda_filter_sort_by_popularity);
        final Button apply = (Button) layout.findViewById(R.id.agenda_filter_apply);

        showLiveSessions.setChecked(this.showLiveSessions);
        // The non-short-circuit & gives the same result as && here; when both flags are equal
        // neither branch runs and the buttons keep their layout styling.
        if (this.sortByTime & !this.sortByPopularity) {
            sortByStartTime.setBackgroundResource(R.drawable.agenda_filter_by_sort_active);
            sortByStartTime.setTextColor(getResources().getColor(R.color.white));
            sortByPopularity.setBackgroundResource(R.drawable.agenda_filter_by_sort_inactive);
            sortByPopularity.setTextColor(getResources().getColor(R.color.dark_gray));
            this.sortByTime = true;
            this.sortByPopularity = false;
        } else if (!this.sortByTime & this.sortByPopularity) {
            sortByStartTime.setBackgroundResource(R.drawable.agenda_filter_by_sort_inactive);
            sortByStartTime.setTextColor(getResources().getColor(R.color.dark_gray));
            sortByPopularity.setBackgroundResource(R.drawable.agenda_filter_by_sort_active);
            sortByPopularity.setTextColor(getResources().getColor(R.color.white));
            this.sortByTime = false;
            this.sortByPopularity = true;
        }


        // Passing false keeps the current trackIds so the rows open with the earlier choice
        // already checked.
        populateTrackList(layout, false, tab);

        final PopupWindow popupWindow = new PopupWindow(getActivity());

        popupWindow.setContentView(layout);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Focusable lets the popup take key and touch focus over the screen behind it.
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(layout, Gravity.TOP, 0, 0);


        // Inside these listeners the local sortByPopularity button shadows the field, so the field
        // is reached through AgendaContainerFragment.this, while sortByTime refers to the field
        // directly.
        sortByStartTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acts only when popularity is the current sort; clicking the already active
                // button changes nothing.
                if (!sortByTime) {

                    if (AgendaContainerFragment.this.sortByPopularity) {
                        sortByStartTime.setBackgroundResource(R.drawable.agenda_filter_by_sort_active);
                        sortByStartTime.setTextColor(getResources().getColor(R.color.white));
                        sortByPopularity.setBackgroundResource(R.drawable.agenda_filter_by_sort_inactive);
                        sortByPopularity.setTextColor(getResources().getColor(R.color.dark_gray));
                        sortByTime = true;
                        AgendaContainerFragment.this.sortByPopularity = false;
                    }
                }
            }
        });

        sortByPopularity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Mirrors the start-time handler and switches only when time is the current sort.
                if (sortByTime) {

                    if (!AgendaContainerFragment.this.sortByPopularity) {
                        sortByStartTime.setBackgroundResource(R.drawable.agenda_filter_by_sort_inactive);
                        sortByStartTime.setTextColor(getResources().getColor(R.color.dark_gray));
                        sortByPopularity.setBackgroundResource(R.drawable.agenda_filter_by_sort_active);
                        sortByPopularity.setTextColor(getResources().getColor(R.color.white));
                        sortByTime = false;
                        AgendaContainerFragment.this.sortByPopularity = true;
                    }

                }
            }
        });


        // Restores time sort, unchecks live sessions, rebuilds the track rows with a new empty
        // trackIds, starts a new selectedTracks list and clears the tab's track chips. It does not
        // call applyFilters, so the tab's list is refiltered only when Apply is pressed.
        reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                sortByStartTime.setBackgroundResource(R.drawable.agenda_filter_by_sort_active);
                sortByStartTime.setTextColor(getResources().getColor(R.color.white));
                sortByPopularity.setBackgroundResource(R.drawable.agenda_filter_by_sort_inactive);
                sortByPopularity.setTextColor(getResources().getColor(R.color.dark_gray));
                sortByTime = true;
                AgendaContainerFragment.this.sortByPopularity = false;

                showLiveSessions.setChecked(false);
                populateTrackList(layout, true, tab);

                selectedTracks = new ArrayList<>();

                if (tab instanceof AgendaFragment) {
                    ((AgendaFragment) tab).filteredTracksLayout.removeAllViews();
                    ((AgendaFragment) tab).filteredTracksScroll.setVisibility(View.GONE);
                } else if (tab instanceof MyAgendaFragment) {
                    ((MyAgendaFragment) tab).filteredTracksLayout.removeAllViews();
                    ((MyAgendaFragment) tab).filteredTracksScroll.setVisibility(View.GONE);
                }

            }
        });

        // Closes without forwarding the live toggle or track choice to the tab.
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

            }
        });

        // Saves the live flag, forwards sort, live and trackIds to the tab and shows
        // selectedTracks as chips, then closes and logs a "Filter" event. Example: time sort, live
        // off, two tracks gives Sort By "Time", Show Live "false" and Number Of Tracks "2".
        apply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // The local showLiveSessions toggle shadows the field, hence the qualified name.
                AgendaContainerFragment.this.showLiveSessions = showLiveSessions.isChecked();

                // With no checked track, both lists are emptied so the tab is asked to filter by
                // no tracks.
                if(!hasTrackFilter) {
                    trackIds.clear();
                    selectedTracks.clear();
                }

                if (tab instanceof AgendaFragment) {
                    ((AgendaFragment) tab).applyFilters(showLiveSessions.isChecked(),
                            sortByTime, AgendaContainerFragment.this.sortByPopularity, trackIds);
                    ((AgendaFragment) tab).showFilteredTracks(showLiveSessions.isChecked(),
                            selectedTracks);
                } else if (tab instanceof MyAgendaFragment) {
                    ((MyAgendaFragment) tab).applyFilters(showLiveSessions.isChecked(),
                            sortByTime, AgendaContainerFragment.this.sortByPopularity, trackIds);
                    ((MyAgendaFragment) tab).showFilteredTracks(showLiveSessions.isChecked(),
                            selectedTracks);
                }

                popupWindow.dismiss();

                try{
                    MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                    JSONObject props = new JSONObject();
                    props.put("Event ID", eventId);
                    props.put("Type", "Agenda");
                    // If neither sort flag is set, no "Sort By" property is added.
                    if (sortByTime)
                        props.put("Sort By", "Time");
                    else if (AgendaContainerFragment.this.sortByPopularity)
                        props.put("Sort By", "Popularity");
                    if (AgendaContainerFragment.this.showLiveSessions)
                        props.put("Show Live", "true");
                    else
                        props.put("Show Live", "false");
                    props.put("Number Of Tracks", String.valueOf(selectedTracks.size()));

                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track("Filter", props);
                    }
                }catch (Exception ignored){}

            }
        });

    }

    /**
     * Fills the popup's track section from the tab's tracks; a tab of another type yields an empty
     * list, which hides the section. Each row is checked when its id is in trackIds, and a click
     * toggles the id in trackIds and the track in selectedTracks. hasTrackFilter is recomputed
     * after every click and once at the end.
     */
    @SuppressLint("InflateParams")
    public final void populateTrackList(final View popupView,
                                   boolean forceRecreateTrackList, BaseFragment tab) {

        ArrayList<AgendaTrack> tracks = new ArrayList<>();
        if (tab instanceof AgendaFragment){
            tracks = ((AgendaFragment) tab).tracks;}
            else if (tab instanceof MyAgendaFragment)
            tracks = ((MyAgendaFragment) tab).tracks;

        // Reset passes true, which drops the previous choice by giving trackIds a new empty list
        // before rows are built.
        if (forceRecreateTrackList) {
            trackIds = new ArrayList<>();
        }

        TextView tracksTitle = (TextView) popupView
                .findViewById(R.id.agenda_filter_by_tracks_title);
        LinearLayout tracksList = (LinearLayout) popupView
                .findViewById(R.id.agenda_filter_by_tracks);
        // Old rows are removed first so repeated calls, as on reset, do not duplicate tracks.
        tracksList.removeAllViews();

        if (tracks.size() > 0) {
            tracksTitle.setVisibility(View.VISIBLE);
            tracksList.setVisibility(View.VISIBLE);

            for (int i = 0; i < tracks.size(); i++) {

                final AgendaTrack track = tracks.get(i);

                final View trackLayout = layoutInflater.inflate(
                        R.layout.agenda_track_item_layout, null, false);
                final TextView trackName = (TextView) trackLayout
                        .findViewById(R.id.track_name);
                final TextView checkbox = (TextView) trackLayout
                        .findViewById(R.id.check);


                // Checked rows also get their track added to selectedTracks, so opening the popup
                // restores tracks that came only as ids, e.g. from the intent.
                if (this.trackIds.contains(track.getId())) {
                    checkbox.setText(resources
                            .getString(R.string.ic_bookmark_success));
                    checkbox.setTextColor(resources
                            .getColor(R.color.brilatec_color));
                    if(!selectedTracks.contains(track)) {
                        selectedTracks.add(track);
                    }
                } else {
                    checkbox.setText(resources
                            .getString(R.string.ic_bookmark_add));
                    checkbox.setTextColor(resources
                            .getColor(R.color.gray_body));
                }
                trackLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (trackIds.contains(track.getId())) {
                            trackIds.remove(track.getId());
                            selectedTracks.remove(track);
                            checkbox.setText(resources
                                    .getString(R.string.ic_bookmark_add));
                            checkbox.setTextColor(resources
                                    .getColor(R.color.gray_body));
                        } else {
                            trackIds.add(track.getId());
                            selectedTracks.add(track);
                            checkbox.setText(resources
                                    .getString(R.string.ic_bookmark_success));
                            checkbox.setTextColor(resources
                                    .getColor(R.color.brilatec_color));
                        }
                        hasTrackFilter = trackIds.size() > 0;
                    }
                });

                checkbox.setTypeface(iconTypeface);

                View trackColorLayout = trackLayout.findViewById(R.id.track);
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse.
                String colorCode = track.getColorCode();

                trackColorLayout.setVisibility(View.VISIBLE);

                // Two ovals of the same color, 20 and 10 pixels, are stacked in a LayerDrawable;
                // layers are drawn in array order, so the small oval is drawn first.
                ShapeDrawable shape = new ShapeDrawable(new OvalShape());
                shape.setIntrinsicHeight(20);
                shape.setIntrinsicWidth(20);
                shape.setBounds(new Rect(0, 0, 20, 20));
                shape.getPaint().setColor(Color.parseColor(colorCode));

                ShapeDrawable smallShape = new ShapeDrawable(new OvalShape());
                smallShape.setIntrinsicHeight(10);
                smallShape.setIntrinsicWidth(10);
                smallShape.setBounds(new Rect(0, 0, 10, 10));
                smallShape.getPaint().setColor(Color.parseColor(colorCode));
                smallShape.setPadding(10, 10, 10, 10);

                Drawable[] arrShape = {smallShape, shape};

                LayerDrawable layerDrawable = new LayerDrawable(arrShape);
                trackColorLayout.setBackgroundDrawable(layerDrawable);

                // The listener removes itself on the first layout and then, if the name wrapped
                // past one line, fixes the view at two lines; it runs after the text set below has
                // been laid out.
                trackName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        trackName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (trackName.getLineCount() > 1) {
                            trackName.setLines(2);
                        }

                    }
                });

                trackName.setText(track.getName());

                tracksList.addView(trackLayout);


            }
        } else {
            tracksTitle.setVisibility(View.GONE);
            tracksList.setVisibility(View.GONE);
        }

        // Keeps hasTrackFilter in step with the checked rows even when no row is clicked.
        hasTrackFilter = trackIds.size() > 0;

    }

    /**
     * Called with the simple class name of the tab that changed, and refreshes the other tab;
     * count is a page index into that tab's day pager. For the agenda tab it regroups the cached
     * session bookmarks by day into the personal agenda tab, and for the personal agenda tab it
     * makes the agenda tab's day page reload.
     */
    public void updateTabContent(String fragmentTag, int count) {
        if(fragmentTag.equals(AgendaFragment.class.getSimpleName())){
            // update my agenda sessions
            MyAgendaFragment myAgendaFragment = (MyAgendaFragment) getChildFragmentManager().findFragmentByTag("android:switcher:"+R.id.agenda_pager_container+":1");
            BookmarkLoader bookmarkLoader = new BookmarkLoader(myAgendaFragment.getActivity(), ItemType.SESSION.value, 0, myAgendaFragment.eventId);
            ArrayList<AgendaSession> updatedSessions = bookmarkLoader.loadCachedBookmarks();


            if(updatedSessions.size()>0) {
                // Each day gets the bookmarks whose agenda day id matches it. Example: days d1, d2
                // and bookmarks s1 (d1), s2 (d2), s3 (d1) give d1 [s1, s3] and d2 [s2].
                for (int i = 0; i < myAgendaFragment.days.size(); i++) {
                    ArrayList<AgendaSession> sessions = new ArrayList<>();
                    for (int j = 0; j < updatedSessions.size(); j++) {
                        AgendaSession session = updatedSessions.get(j);
                        if (session.getAgenda_day_id().equals(myAgendaFragment.days.get(i).getId())) {
                            sessions.add(session);
                        }
                    }
                    myAgendaFragment.sessionsByDay.put(myAgendaFragment.days.get(i).getId(), sessions);

                    // The day page at index count is looked up on each pass and, when it has a
                    // view, receives the list for the day at index count.
                    DaySessionsFragment fragment = (DaySessionsFragment) myAgendaFragment.getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.my_agenda_pager+":"+count);
                    if(fragment!=null){
                        if(fragment.getView() != null) {
                            fragment.setSessions(myAgendaFragment.sessionsByDay.get(myAgendaFragment.days.get(count).getId()));
                        }
                    }
                }
            } else{
                // With no bookmarks, the day page at count is given the empty list so it shows no
                // sessions.
                DaySessionsFragment fragment = (DaySessionsFragment) myAgendaFragment.getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.my_agenda_pager+":"+count);
                if(fragment!=null){
                    if(fragment.getView() != null) {
                        fragment.setSessions(updatedSessions);
                    }
                }
            }

        }else if(fragmentTag.equals(MyAgendaFragment.class.getSimpleName())){
            // update agenda sessions
            AgendaFragment agendaFragment = (AgendaFragment) getChildFragmentManager().findFragmentByTag("android:switcher:"+R.id.agenda_pager_container+":0");

            // This day page is searched in the agenda tab's own child fragment manager, and it
            // reloads only when its view exists.
            DaySessionsFragment fragment = (DaySessionsFragment) agendaFragment.getChildFragmentManager().findFragmentByTag("android:switcher:"+R.id.agenda_pager+":"+count);
            if(fragment!=null){
                if(fragment.getView() != null)
                    fragment.reloadSessions();
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        agendaPager.setCurrentItem(currentTab);
    }

    /**
     * Keeps fragments and titles as parallel lists with one entry per page, so an index is both a
     * page position and a title position.
     */
    public class AgendaPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public AgendaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appending to both lists together keeps them aligned; pages should be added before the
         * adapter is set on the pager, which reads getCount.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Created with the fragment and registered only in non-standalone mode; each configuration
     * update recomputes the search hint.
     */
    public ConfigurationObserver configurationObserver = new ConfigurationObserver() {
        @Override
        public void onConfigurationUpdated() {
            updateSearchHint();
        }
    };

}
