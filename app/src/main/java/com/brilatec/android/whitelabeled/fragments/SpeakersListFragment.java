/*
 * Shows one event's speakers in a list that can be searched and filtered by tag. Once the view
 * exists, applyConfiguration reads the active configuration, gathers tags, binds views and
 * listeners through initViews, builds a SpeakerAdapter and starts the first load. Each load path
 * first fills the adapter from cache when caching is enabled, then fetches from the network; its
 * callback swaps the adapter's list depending on the query. The query, speakers, searchResults,
 * selectedTags and allTags fields are shared by view listeners, network callbacks and activity
 * results. Recent searches come from Realm, and guest-status changes arrive through onChanged.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersTagFilterActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.widget.FloatingSearchView;
import com.facebook.FacebookSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import app.ui.adapters.SpeakerAdapter;
import g.a.a.a.callback.TaskCallback;
import app.ui.fragments.SpeakerClickListener;
import app.ui.fragments.SpeakersLoadedCallback;
import app.guest.session.ActionType;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserAction;
import app.guest.session.UserStatusManager;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.SpeakersLoader;
import app.model.ItemType;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.fragments.BaseFragment;
import app.support.ViewInflater;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Implements ToggleListener so that, while registered in ListenerRegistry, it is told through
 * onChanged when the guest state changes.
 */
public class SpeakersListFragment extends BaseFragment implements ToggleListener {

    /**
     * The main list the adapter shows when no query is active; cache reads and network callbacks
     * overwrite it, and clearing the search text restores it.
     */
    public ArrayList<SpeakerV2> speakers = new ArrayList<>();
    /**
     * Holds results for the current non-empty query; it is kept apart so that speakers can be
     * shown again without refetching.
     */
    public ArrayList<SpeakerV2> searchResults = new ArrayList<>();
    /**
     * Tags chosen in the filter screen. applyConfiguration fills it with every configured tag, so
     * the first load is filtered by all of them.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * Every tag named in this menu item's configuration, each stored once. The adapter also
     * receives it as bookmarkedIds in several places.
     */
    public ArrayList<String> allTags = new ArrayList<>();

    public SpeakerAdapter adapter;
    public BaseMenuItem menuItem;
    public ConfigurationObject configuration;
    public String eventId;
    public TextView emptyText;
    public View emptyViewContainer;
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set after the first visible hint, so the view analytics event and its paired sync run once
     * per fragment instance.
     */
    public boolean viewLogged;

    public boolean filterEnabled;
    public TextView filterIcon;
    public Typeface iconTypeface;
    /**
     * Only checked in onActivityResult, where a result with this code reloads the list from cache
     * whatever the result code.
     */
    public static int profileRequestCode = 6532;
    public static int tagFilterRequestCode = 652;
    public ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;
    public FloatingSearchView searchView;
    /**
     * The search that was last committed; empty means no search. pendingQuery holds typed text
     * until the menu action copies it here.
     */
    public String query = "";
    public RelativeLayout recentLayout;
    public LinearLayout recentContainer;
    public TextView clearSearchView;
    /**
     * True while the recent-searches strip replaces the list. It guards the show and hide steps so
     * repeated focus events toggle visibility only once.
     */
    public boolean recentShown = false;
    public String pendingQuery;
    /**
     * Defaults to true. When false, the fragment observes configuration updates between onStart
     * and onStop.
     */
    public boolean standalone = true;

    /**
     * Stores the flag in the arguments so it survives the fragment being recreated; onCreate reads
     * it back.
     */
    public static SpeakersListFragment newInstance(boolean standAlone) {
        SpeakersListFragment fragment = new SpeakersListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_STANDALONE", standAlone);
        fragment.setArguments(args);
        return fragment;
    }

    public SpeakersListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id and menu item are read from the host activity's intent, not from fragment
        // arguments, so any host must carry both extras.
        eventId = getActivity().getIntent().getStringExtra(getString(R.string.event_id));
        menuItem = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        // When built without arguments, for example through the empty constructor, standalone
        // stays true.
        if (getArguments() != null) {
            standalone = getArguments().getBoolean("KEY_IS_STANDALONE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_speakers_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with the unregistration in onStop, so the configuration
        // singleton stops calling back once the fragment is stopped.
        if (!standalone) {
            AppConfiguration.getInstance().registerObserver(configObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!standalone) {
            AppConfiguration.getInstance().unregisterObserver(configObserver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Half the image size becomes the corner radius, which gives circular thumbnails: an 80 px
        // image gets a radius of 40 px.
        int imageSize = getActivity().getResources().getDimensionPixelSize(R.dimen.attendees_listing_image_size);
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                "Brilatec-Icons.ttf");
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(imageSize / 2))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_default_profile)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();

        Typeface font = Typeface
                .createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        // Runs here rather than in onCreate because it calls initViews, which needs getView() to
        // be non-null.
        applyConfiguration();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the fragment is attached, and the body needs
        // getActivity(), so it returns early in that case.
        if (!isAdded()) return;

        // The analytics event and first sync run only once, only while visible, and only when
        // there is an event id. Analytics errors are swallowed so they cannot stop the sync.
        if (isVisibleToUser && !viewLogged && StringUtils.Companion.isNotEmpty(eventId)) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(
                        getActivity(), Environment.mixPanelToken);
                JSONObject props = new JSONObject();
                props.put("Event ID", eventId);
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Speakers List View", props);
                }
            } catch (Exception e) {
            }
            DeletedObjectsSync deletedObjectsSync = new DeletedObjectsSync(getActivity());
            deletedObjectsSync.syncDeleted(eventId, DeletedType.SPEAKERPROFILES);
            viewLogged = true;
        }
        // Guest users register for toggle callbacks; onDestroy removes the fragment from the
        // registry again.
        if (UserStatusManager.getInstance(getActivity()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);
        }
        // Runs on every attached call, whatever the visibility value or viewLogged.
        DeletedObjectsSync deletedObjectsSync = new DeletedObjectsSync(getActivity());
        deletedObjectsSync.syncDeleted(eventId, DeletedType.SPEAKERPROFILES);
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Loads in two stages. A cached list is shown at once when caching is enabled, then a page-1
     * network fetch replaces it. It needs configuration from applyConfiguration and swipeRefresh
     * from initViews.
     */
    public void loadSpeakers() {
        final SpeakersLoader loader = new SpeakersLoader(getActivity(),
                eventId, 1);

        // The configured sort order replaces the loader's default only when it is non-empty.
        if (!StringUtils.Companion.isEmpty(configuration.getFeatures().getSort().getSpeakers()))
            loader.sortOrder = configuration.getFeatures().getSort().getSpeakers();
        //Load speakers from cache
        if (NetworkUtils.isCacheEnabled(getActivity())) {
            // persist is set only when caching is enabled; because the same loader is reused for
            // the network fetch below, it stays set there too.
            loader.persist = true;
            speakers = loader.loadCachedSpeakers();

            // The speakers field has already been replaced at this point; the adapter is updated
            // only when the cache returned at least one speaker.
            if (speakers != null && speakers.size() > 0) {
                if (adapter != null) {
                    adapter.searchQuery = query;
                    adapter.speakers = speakers;
                    adapter.bookmarkedIds = allTags;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // When offline, whatever the cache supplied stays on screen and a no-connection message is
        // shown instead of fetching.
        if (StringUtils.Companion.isNetworkAvailable(getActivity())) {
            showLoading();
            swipeRefresh.setVisibility(View.VISIBLE);

            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    hideLoading();
                    if (success) {
                        // If a query is active when the fetch ends, the result goes to
                        // searchResults and an empty result shows the no-results view. Otherwise
                        // only a non-empty result replaces speakers, so an empty fetch keeps the
                        // cached list.
                        if (StringUtils.Companion.isNotEmpty(query)) {
                            searchResults = loader.speakers;
                            if (adapter != null) {
                                adapter.searchPage = 1;
                                adapter.searchQuery = query;
                                adapter.bookmarkedIds = allTags;
                                adapter.speakers = searchResults;
                                adapter.notifyDataSetChanged();
                            }
                            if (searchResults.size() == 0) {
                                showNoResults();
                            }
                        } else if (loader.speakers.size() > 0) {
                            speakers = loader.speakers;
                            if (adapter != null) {
                                adapter.searchPage = 1;
                                adapter.searchQuery = query;
                                adapter.speakers = speakers;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            loader.fetchSpeakers();
        } else {
            StringUtils.Companion.showNoConnectionMessage(getActivity());
        }
    }

    public final void hideEmptyView(){
        emptyViewContainer.setVisibility(View.GONE);
    }

    /**
     * Static entry point that the filter icon's click listener uses to open the tag filter screen.
     */
    public static void launchTagFilter(SpeakersListFragment fragment) {
        fragment.startTagFilterActivity();
    }

    /**
     * Looks up every view and attaches the search, focus and clear listeners. It does nothing
     * without a view, and applyConfiguration, showLoading and the load methods then depend on the
     * fields it sets.
     */
    public void initViews() {

        if (getView() == null) return;
        searchView = (FloatingSearchView) getView().findViewById(R.id.activity_speakers_list_search_view);

        // The home action appears only inside SpeakersListActivity; clicking it triggers the
        // activity's back handling.
        if (getActivity() instanceof SpeakersListActivity) {
            searchView.setLeftActionMode(FloatingSearchView.LEFT_ACTION_MODE_SHOW_HOME);
        }


        filterIcon = (TextView) getView().findViewById(R.id.filter_icon);
        filterIcon.setTypeface(iconTypeface);
        // filterEnabled comes from applyConfiguration, which runs before this method. The filter
        // hint is posted 3 seconds later and checks isAdded itself, because the fragment may be
        // gone by then.
        if (filterEnabled) {
            filterIcon.setVisibility(View.VISIBLE);
            new Handler().postDelayed(filterHintRunnable, 3000);
        } else {
            filterIcon.setVisibility(View.GONE);
        }

        filterIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchTagFilter(SpeakersListFragment.this);
            }
        });

        emptyText = (TextView) getView().findViewById(com.brilatec.android.elaraby.R.id.text);
        emptyViewContainer = getView().findViewById(R.id.empty_view_container);

        Typeface font = Typeface
                .createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");


        swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefresh);
        // The pull gesture is disabled, so the layout serves only as the loading spinner
        // controlled by showLoading and hideLoading.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue
                , R.color.loader_red, R.color.loader_orange);

        listView = (ListView) getView().findViewById(R.id.list);


        recentLayout = (RelativeLayout) getView().findViewById(R.id.activity_speakers_list_cache_relative_layout);
        HorizontalScrollView cacheScrollView = (HorizontalScrollView) getView().findViewById(R.id.activity_speakers_list_cache_hsv);
        recentContainer = (LinearLayout) getView().findViewById(R.id.activity_speakers_list_cache_linear_layout);
        clearSearchView = (TextView) getView().findViewById(R.id.activity_speakers_list_cache_clear_search_tv);

        setSearchHint(getString(R.string.search_hint_format, getString(R.string.speakers)));

        EditText searchBarText = (EditText) searchView.findViewById(R.id.search_bar_text);
        // The single-argument setTextAppearance and the themed getColor exist only from API 23, so
        // older devices use the context-based and unthemed overloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchBarText.setTextAppearance(R.style.textview_14_medium);
        } else {
            searchBarText.setTextAppearance(getActivity(), R.style.textview_14_medium);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchBarText.setHintTextColor(getResources().getColor(R.color.hint_color, getActivity().getTheme()));
        } else {
            searchBarText.setHintTextColor(getResources().getColor(R.color.hint_color));
        }

        searchView.setOnMenuItemClickListener(new com.arlib.floatingsearchview.FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // Any menu action copies the typed text into query, but only the search action
                // runs a search.
                query = pendingQuery;
                if (item.getItemId() == R.id.action_search) {
                    performSearch(pendingQuery);
                }
            }
        });

        searchView.setOnQueryChangeListener(new com.arlib.floatingsearchview.FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // Typing only records the text; the search runs on submit. Clearing the field
                // restores the full speakers list and hides the empty view without any network
                // call.
                pendingQuery = newQuery;
                if (StringUtils.Companion.isEmpty(newQuery)) {
                    query = "";
                    if (adapter != null) {
                        adapter.searchQuery = query;
                        adapter.bookmarkedIds = allTags;
                        adapter.speakers = speakers;
                        adapter.notifyDataSetChanged();
                    }
                    hideEmptyView();
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });


        searchView.setOnSearchListener(new com.arlib.floatingsearchview.FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @Override
            public void onSearchAction(String currentQuery) {//On Search
                // Fired by the keyboard's search action; it goes through the same path as the menu
                // search button.
                performSearch(currentQuery);
            }

        });
        searchView.setOnFocusChangeListener(new com.arlib.floatingsearchview.FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                //Resets the active color for search

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchView.setClearBtnColor(ContextCompat.getColor(getActivity(), R.color.dark_gray));
                    }
                }, 500);
                // With no recent searches the strip is not shown and the list stays visible.
                if (getRecentSearches(SpeakersListFragment.this).size() == 0)
                    return;

                List<SpeakerV2> recentSpeakers = getRecentSearches(SpeakersListFragment.this);
                // The strip is rebuilt from Realm on each focus, so entries do not pile up across
                // focus events.
                recentContainer.removeAllViews();
                LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < recentSpeakers.size(); i++) {
                    final SpeakerV2 speaker = recentSpeakers.get(i);
                    LinearLayout customRow = (LinearLayout) layoutInflater.inflate(R.layout.speaker_recent_history_item_list, null);
                    ImageView speakerImg = (ImageView) customRow.findViewById(R.id.user_image);
                    TextView speakerName = (TextView) customRow.findViewById(R.id.user_name);
                    imageLoader.displayImage(speaker.getLogoUrl(),
                            speakerImg, imageOptions);
                    speakerName.setText(speaker.getName());
                    // Tapping a recent entry is handled by SpeakerClickListener, which is given
                    // this fragment and that speaker.
                    SpeakerClickListener speakerClickListener = new SpeakerClickListener(SpeakersListFragment.this, speaker);
                    customRow.setOnClickListener(speakerClickListener);
                    recentContainer.addView(customRow);
                }
                if (!recentShown) {
                    recentShown = true;
                    recentLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFocusCleared() {
                //Resets the active color for search
                searchView.setClearBtnColor(ContextCompat.getColor(getActivity(), R.color.white));
                //Now dismissing the search, this function will be called
                if (recentShown) {
                    // Leaving the search puts the list back in place of the recent-searches strip.
                    recentShown = false;
                    recentLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

            }
        });
        searchView.setOnHomeActionClickListener(new com.arlib.floatingsearchview.FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                getActivity().onBackPressed();
            }
        });

        clearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears this event's search history in a single Realm transaction by unsetting
                // isSearched on each matching speaker.
                Realm realm = ((BrilatecApplication) getActivity().getApplicationContext()).getRealm();
                realm.beginTransaction();
                realm.checkIfValid();
                RealmQuery<SpeakerV2> speakerV2RealmQuery = realm.where(SpeakerV2.class);
                speakerV2RealmQuery.equalTo("isSearched", true);
                speakerV2RealmQuery.equalTo("eventId", eventId);

                RealmResults<SpeakerV2> speakerV2RealmResults = speakerV2RealmQuery.findAll();
                // Walks from the last result to the first, so that if the live results drop an
                // item once its flag is cleared, the indices still to visit do not shift.
                for (int i = speakerV2RealmResults.size() - 1; i >= 0; i--) {
                    SpeakerV2 speaker = speakerV2RealmResults.get(i);
                    speaker.setSearched(false);
                    speaker.setEventId(eventId);
                    realm.copyToRealmOrUpdate(speaker);
                }
                realm.commitTransaction();
                // The history is empty now, so the strip is hidden and the list shown again.
                if (recentShown) {
                    recentShown = false;
                    recentLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public void setSearchHint(String text) {
        searchView.setSearchHint(text);
    }


    /**
     * Runs from onViewCreated and, for non-standalone fragments, on every configuration update.
     * Each run merges tags, rebinds views and listeners, creates a new adapter, and reloads only
     * when no speakers are held.
     */
    public void applyConfiguration() {

        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        if (menuItem != null) {
            // The configuration block for this menu is looked up by its value id. It is expected
            // to hold a boolean "filter" and a "tags" array of objects, each with a "name".
            JsonObject config = configuration.getValues().getAsJsonObject(menuItem.getValueId());
            if (config != null) {
                filterEnabled = config.get("filter").getAsBoolean();
                JsonArray tags = (JsonArray) config.get("tags");

                for (int i = 0; i < tags.size(); i++) {
                    String tag = tags.get(i).getAsJsonObject().get("name").getAsString();
                    // Both lists get each name once. For example, tags A, B, A give allTags [A, B]
                    // and selectedTags [A, B]; a later update adding C appends only C to each.
                    if (!allTags.contains(tag)) allTags.add(tag);
                    if (!selectedTags.contains(tag)) selectedTags.add(tag);
                }
            }
        }

        initViews();


        // A new adapter is built around the current speakers list on every run, replacing the one
        // set up by an earlier run.
        if (getActivity() != null && speakers != null) {
            adapter = new SpeakerAdapter(getActivity(), speakers, eventId);
            adapter.fragment = this;
        }


        listView.setAdapter(adapter);

        // Only an empty list triggers loading. With configured tags the load goes through
        // filterByTags, otherwise through loadSpeakers, so updates that arrive after speakers have
        // loaded do not refetch.
        if (speakers.isEmpty()) {
            if (!selectedTags.isEmpty()) {
                filterByTags(selectedTags);
            } else {
                loadSpeakers();
            }
        }
    }

    /**
     * The empty view stays visible until showLoading runs or the search text is cleared, both of
     * which hide it.
     */
    public void showNoResults() {
        emptyViewContainer.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.no_search_results_msg));
    }

    /**
     * Shows a one-time tap-target hint on the filter icon. The shown flag is written with commit
     * before the hint is displayed, so the hint appears at most once.
     */
    public Runnable filterHintRunnable = new Runnable() {

        @Override
        public void run() {
            if (isAdded()) {
                SharedPreferences preferences = FacebookSdk.getApplicationContext().getSharedPreferences("user-session", Context.MODE_PRIVATE);
                if (!preferences.getBoolean("is_attendees_filter_hint_shown", false)) {
                    SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences(
                            "user-session", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("is_attendees_filter_hint_shown", true);
                    editor.commit();
                    // The cast requires the host activity to be an AppCompatActivity.
                    AppCompatActivity activity = (AppCompatActivity) getActivity();

                    StringUtils.Companion.showTapTarget(activity,
                            filterIcon, getResources().getString(R.string.speakers_filter_title), getResources().getString(R.string.speakers_filter_hint),
                            getResources().getColor(R.color.theme2), getResources().getColor(R.color.transparent), 1);
                }

            }
        }
    };


    /**
     * Hides the empty view and starts the spinner. setRefreshing is posted to the layout's queue
     * so it runs after any pending layout work.
     */
    public void showLoading() {
        emptyViewContainer.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {

                swipeRefresh.setRefreshing(true);

            }
        });
    }

    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Registered only for non-standalone fragments. Each update reruns applyConfiguration, which
     * also rebuilds the adapter.
     */
    public ConfigurationObserver configObserver = new ConfigurationObserver() {

        @Override
        public void onConfigurationUpdated() {
            applyConfiguration();
        }
    };

    /**
     * This reloads only from the cache, through the selected tags as filterByTags does. It needs
     * the adapter and configuration that applyConfiguration sets up.
     */
    public void refreshSpeakers() {
        // Unlike loadSpeakers, the sort order is set even when empty. Only adapter.speakers
        // changes, not the speakers field, and with caching disabled nothing is reloaded.
        SpeakersLoader loader = new SpeakersLoader(getActivity(), eventId, 1, selectedTags);
        loader.sortOrder = configuration.getFeatures().getSort().getSpeakers();
        //Load speakers from cache
        if (NetworkUtils.isCacheEnabled(getActivity())) {
            loader.persist = true;
            loader.filterByTags = true;
            ArrayList<SpeakerV2> cachedSpeakers = loader.loadCachedSpeakers();
            adapter.speakers = cachedSpeakers;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Passes every tag and the current selection to the filter screen, which returns its choice
     * under "selected_tags".
     */
    public final void startTagFilterActivity() {
        Intent intent = new Intent(getActivity(), SpeakersTagFilterActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra("tags", allTags);
        intent.putExtra("selected_tags", selectedTags);
        startActivityForResult(intent, tagFilterRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under the profile code reload from cache even when cancelled.
        if (requestCode == profileRequestCode) {
            refreshSpeakers();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == tagFilterRequestCode) {
            if (data != null) {
                // An empty selection means every tag: returning [] sets selectedTags to allTags
                // itself, the same list object, and filters by all of them.
                selectedTags = data.getStringArrayListExtra("selected_tags").isEmpty() ? allTags : data.getStringArrayListExtra("selected_tags");
                filterByTags(selectedTags);
            }
        }
    }

    /**
     * Logs a search event unless tracking is opted out, then fetches page 1 for the query. When
     * configured tags exist the search is filtered by allTags, not selectedTags. Without an
     * adapter only the query field is updated.
     */
    public void performSearch(String query) {
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(
                    getActivity(), Environment.mixPanelToken);

            JSONObject props = new JSONObject();
            props.put("Event ID", eventId);
            props.put("Type", "Speakers");
            props.put("Keyword", query);
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Search", props);
            }
        } catch (Exception e) {
        }

        // The query is stored before the request starts. The callback reads this field when the
        // request finishes, so a search result is dropped if the user has cleared the text by
        // then; only a request for an empty query replaces the full list.
        this.query = query;
        final String requestQuery = query;
        if (adapter != null) {
            // Earlier results are dropped before the new request starts.
            searchResults = new ArrayList<>();
            showLoading();
            swipeRefresh.setVisibility(View.VISIBLE);
            SpeakersLoader loader;

            if (!allTags.isEmpty()) {
                loader = new SpeakersLoader(getActivity(), eventId, 1, allTags, this.query);
                loader.filterByTags = true;
            } else {
                loader = new SpeakersLoader(getActivity(), eventId, 1, this.query);
            }

            loader.sortOrder = configuration.getFeatures().getSort().getSpeakers();

            final SpeakersLoader loaderRef = loader;

            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    hideLoading();
                    if (success) {
                        // This reads the field rather than requestQuery, so the adapter always
                        // gets the latest committed query, even when it differs from the one this
                        // request was sent with.
                        if (StringUtils.Companion.isNotEmpty(SpeakersListFragment.this.query)) {
                            searchResults = loaderRef.speakers;
                            if (adapter != null) {
                                adapter.searchPage = 1;
                                adapter.searchQuery = SpeakersListFragment.this.query;
                                adapter.bookmarkedIds = allTags;
                                adapter.speakers = searchResults;
                                adapter.notifyDataSetChanged();
                            }
                            if (searchResults.size() == 0) {
                                showNoResults();
                            }
                        } else if (StringUtils.Companion.isEmpty(requestQuery) && loaderRef.speakers.size() > 0) {
                            speakers = loaderRef.speakers;
                            if (adapter != null) {
                                adapter.speakers = speakers;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            if (StringUtils.Companion.isNetworkAvailable(getActivity())) {
                loader.fetchSpeakers();
            } else {
                StringUtils.Companion.showNoConnectionMessage(getActivity());
            }

            // The keyboard is hidden whether or not a request was sent.
            StringUtils.Companion.hideKeyboard(getActivity());

        }

    }


    /**
     * Returns this event's speakers flagged isSearched in Realm, copied into a new list. Because
     * the lookup goes through getActivity(), the fragment must be attached.
     */
    public static ArrayList<SpeakerV2> getRecentSearches(SpeakersListFragment fragmentRef) {
        Realm realm = ((BrilatecApplication) fragmentRef.getActivity().getApplicationContext()).getRealm();
        RealmQuery<SpeakerV2> speakerV2RealmQuery = realm.where(SpeakerV2.class);
        speakerV2RealmQuery.equalTo("isSearched", true);
        speakerV2RealmQuery.equalTo("eventId", fragmentRef.eventId);

        RealmResults<SpeakerV2> speakerV2RealmResults = speakerV2RealmQuery.findAll();
        ArrayList<SpeakerV2> recentSpeakers = new ArrayList<>();
        if (speakerV2RealmResults.size() > 0) {
            recentSpeakers.addAll(speakerV2RealmResults);
        }
        return recentSpeakers;
    }

    /**
     * Reloads the list, then replays only the first pending guest action, and only if it bookmarks
     * a speaker found in the current list. Actions are cleared only after that bookmark is sent;
     * otherwise they stay pending.
     */
    @Override
    public void onChanged(boolean clearActions) {

        loadSpeakers();

        List<UserAction> userActions = GuestUser.getActions();
        if (!userActions.isEmpty()) {
            String speakerId;
            if (userActions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SPEAKER.value)) {
                speakerId = userActions.get(0).getStringValue();
                // The lookup runs on the list held right now, the cached one, because the network
                // fetch started above finishes later.
                if (findSpeakerIndex(speakerId) > -1) {
                    int index = findSpeakerIndex(speakerId);
                    BookmarkRequest bookmarkRequest = new BookmarkRequest(getActivity(), ItemType.SPEAKERPROFILE.value,
                            speakers.get(index).getId());
                    bookmarkRequest.setListener(new SpeakersLoadedCallback(this));
                    bookmarkRequest.sendBookmark();
                    GuestUser.clearActions();
                }
            }
        }
    }

    /**
     * Linear scan that returns the first matching position or -1. For ids [a, b, c], looking up
     * "b" gives 1 and looking up "x" gives -1.
     */
    public final int findSpeakerIndex(String id) {
        int index = -1;
        for (int i = 0; i < speakers.size(); i++) {
            if (speakers.get(i).getId().equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Like loadSpeakers but filtered by the given tags, which are also handed to the adapter as
     * selectedIds. Here the cached list is shown even when empty, and a successful fetch with no
     * query replaces the list even with zero speakers.
     */
    public final void filterByTags(final ArrayList<String> tags) {
        final SpeakersLoader loader = new SpeakersLoader(getActivity(), eventId, 1, tags);

        loader.sortOrder = configuration.getFeatures().getSort().getSpeakers();
        if (NetworkUtils.isCacheEnabled(getActivity())) {
            loader.persist = true;
            loader.filterByTags = true;
            speakers = loader.loadCachedSpeakers();

            if (adapter != null) {
                adapter.speakers = speakers;
                adapter.selectedIds = tags;

                adapter.notifyDataSetChanged();
            }
        }

        if (StringUtils.Companion.isNetworkAvailable(getActivity())) {
            showLoading();
            swipeRefresh.setVisibility(View.VISIBLE);

            loader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    hideLoading();
                    if (success) {
                        if (StringUtils.Companion.isNotEmpty(query)) {
                            searchResults = loader.speakers;
                            if (adapter != null) {
                                adapter.searchPage = 1;
                                adapter.selectedIds = tags;
                                adapter.speakers = searchResults;
                                adapter.notifyDataSetChanged();
                            }
                            if (searchResults.size() == 0) {
                                showNoResults();
                            }
                        } else {
                            speakers = loader.speakers;
                            if (adapter != null) {
                                adapter.speakers = speakers;
                                adapter.selectedIds = tags;

                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

            // Setting these again covers the case where caching is disabled, so the network fetch
            // is still tag-filtered and persisted.
            loader.filterByTags = true;
            loader.persist = true;
            loader.fetchSpeakers();
        } else {
            StringUtils.Companion.showNoConnectionMessage(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, so guest-state changes stop reaching this
        // fragment once it is destroyed.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
    }
}
