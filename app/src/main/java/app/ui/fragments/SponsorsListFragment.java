/*
 * onCreate reads the event id and hashtag from the arguments. onViewCreated wires the search view
 * and its listeners, then calls loadData. loadData shows cached data and then starts a callback
 * chain: loadLevels pages through levels, loadSponsorPage pages through sponsors, and showSponsors
 * builds the grouping and feeds the adapter. The levels and sponsors lists, the page counters and
 * the current loaders are fields shared across these callbacks. searchSponsors reads the local
 * database directly and can change the adapter only after showSponsors has created it.
 */
package app.ui.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.widget.FloatingSearchView;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.LevelsLoader;
import app.network.tasks.SponsorLoader;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.adapters.SponsorLevelsAdapter;
import app.ui.fragments.BaseFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Case;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Lists an event's sponsors grouped under their levels, with keyword search. Levels and sponsors
 * are fetched page by page, levels first, and the grouping is rebuilt once both are complete.
 */
public class SponsorsListFragment extends BaseFragment {

    public ListView listView;
    public String eventId;
    /**
     * These are the accumulators the paging callbacks append to; loadData replaces both with
     * cached or fresh lists before paging starts.
     */
    public ArrayList<LevelV2> levels;
    public ArrayList<SponsorV2> sponsors;
    public LinearLayout msgLayout;
    public TextView emptyText;
    public TextView iconView;
    public FloatingSearchView searchView;
    public Activity activity;
    public MenuItem menuItem;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created by the first showSponsors call; searchSponsors leaves it alone while it is still
     * null.
     */
    public SponsorLevelsAdapter adapter;
    /**
     * Keyed by level id in level order, and rebuilt from scratch on every showSponsors call.
     */
    public LinkedHashMap<String, ArrayList<SponsorV2>> sponsorsByLevel;
    /**
     * Page counters are pre-incremented before each request, so the first network page asked for
     * is 1; page 0 is only used for the cached read in loadData.
     */
    public int sponsorPage = 0;
    public int levelPage = 0;
    /**
     * Replaced on every page request. The paging callbacks read this field rather than a captured
     * reference, and they read it before the next request replaces it.
     */
    public LevelsLoader levelLoader;
    public String fragmentTitle;
    public String hashTag;
    public SponsorLoader sponsorLoader;

    public SponsorsListFragment() {
    }

    /**
     * Static entry point that forwards to searchSponsors, so callers get the same analytics and
     * filtering.
     */
    public static void runSearch(SponsorsListFragment fragment, String keyword) {
        fragment.searchSponsors(keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, eventId and hashTag stay null, and every later loader and query is
        // built with a null event id.
        if (bundle != null) {
            eventId = bundle.getString("KEY_EVENT_ID");
            hashTag = bundle.getString("hash_tag");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sponosors_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just passed in here, so setup is skipped only if onCreateView
        // produced no view.
        if (getView() != null) {
            View rootView = getView();
            searchView = rootView.findViewById(R.id.activity_exhibitors_list_search_view);
            msgLayout = rootView.findViewById(R.id.msg_layout);
            emptyText = msgLayout.findViewById(R.id.Text);
            iconView = msgLayout.findViewById(R.id.icon);
            iconView.setVisibility(View.GONE);
            emptyText.setText(getString(R.string.no_results));
            // The returned string is discarded; the hint below is built from the configured
            // feature name instead.
            getString(R.string.sponsors);
            // A configured feature name replaces the default label in the hint; for a name N the
            // hint reads the search string, a space, then N.
            String sponsors = AppConfiguration.getInstance().getActiveConfiguration().getFeatureName("sponsors");
            if (sponsors != null) {
                searchView.setSearchHint(getResources().getString(R.string.search) + " " + sponsors);

            } else {
                searchView.setSearchHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.sponsors));
            }

            EditText txt = (EditText) searchView.findViewById
                    (R.id.search_bar_text);
            // The context-free setTextAppearance overload exists only from API 23 (M); older
            // devices need the Activity-taking form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                txt.setTextAppearance(R.style.textview_14_medium);
            } else {
                txt.setTextAppearance(activity, R.style.textview_14_medium);
            }
            // Theme-aware getColor is API 23+; below that the deprecated single-argument form is
            // the only choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt.setHintTextColor(getResources().getColor(R.color.hint_color, activity.getTheme()));
            } else {
                txt.setHintTextColor(getResources().getColor(R.color.hint_color));
            }

            searchView.setOnMenuItemClickListener(new SearchMenuListener(this));

            searchView.setOnQueryChangeListener(new SearchQueryListener(this));
            searchView.setOnSearchListener(new SearchListener(this));

            searchView.setOnHomeActionClickListener(new SearchBackListener(this));

            // Left action mode 3 is set only when hosted by EventSponsorsActivity; in other hosts
            // the search view keeps its default left action.
            if (activity instanceof EventSponsorsActivity) {
                searchView.setLeftActionMode(3);
            }
            searchView.setOnFocusChangeListener(new SearchViewListener(this));

            RelativeLayout relativeLayout = rootView.findViewById(R.id.parent);
            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            // Pull-to-refresh is switched off, so the layout serves only as a loading spinner that
            // StartRefreshRunnable starts and setRefreshing(false) stops.
            swipeRefresh.setEnabled(false);
            swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
            listView = rootView.findViewById(R.id.list);
            // Cached data is shown first when available, then the paged network fetch refreshes
            // it.
            loadData();
            DeletedObjectsSync deletedObjectsSync = new DeletedObjectsSync(activity);
            // Deleted sponsor levels are synced separately; the listener is attached after the
            // call, so it relies on the sync completing asynchronously.
            deletedObjectsSync.syncDeleted(eventId, DeletedType.SPONSORLEVELS);
            deletedObjectsSync.listener = new DeleteSponsorsListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Analytics fire only when the page is shown inside HomeActivity's tabs, hence the fixed
        // "Bottom Tabs" source.
        if (isVisibleToUser && isAdded() && activity instanceof HomeActivity) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                JSONObject data = new JSONObject();
                data.put("Event ID", eventId);
                data.put("Opened From", "Bottom Tabs");
                if(!mixpanel.hasOptedOutTracking())
                    mixpanel.track("Sponsors List View", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filters the locally stored sponsors of this event by name or headline, case-insensitively,
     * and regroups them by the levels already loaded. Analytics failures are swallowed so search
     * still runs.
     */
    public final void searchSponsors(String keyword) {
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(activity, Environment.mixPanelToken, false);
            JSONObject data = new JSONObject();
            data.put("Event ID", eventId);
            data.put("Type", "Sponsors");
            data.put("Keyword", keyword);
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track("Search", data);
        } catch (Exception pos) {
        }

        ArrayList<LevelV2> levels1 = new ArrayList<>();
        LinkedHashMap<String, ArrayList<SponsorV2>> pairs = new LinkedHashMap<>();
        ArrayList<SponsorV2> filteredArrays;
        // This loader is created only to reach its context and eventId for the database query;
        // nothing is fetched with it.
        SponsorLoader sponsorLoader = new SponsorLoader(activity, eventId, 0);
        Realm realm = ((BrilatecApplication) sponsorLoader.context.getApplicationContext()).getRealm();
        // sponsors of this event whose name or headline contains the keyword, ignoring case
        RealmQuery<SponsorV2> query = realm.where(SponsorV2.class);
        query.equalTo("eventId", sponsorLoader.eventId);
        query.beginGroup();
        query.contains("name", keyword, Case.INSENSITIVE);
        query.or();
        query.contains("headline", keyword, Case.INSENSITIVE);
        query.endGroup();
        RealmResults<SponsorV2> sponsors = query.findAll();

        // Copies the query results into a plain list so that the index loops below work on a fixed
        // set of objects.
        ArrayList<SponsorV2> sponsorV2ArrayList = new ArrayList<SponsorV2>();

        if (sponsors != null && sponsors.size() > 0) {
            for (SponsorV2 sponsorV2 : sponsors) {
                sponsorV2ArrayList.add(sponsorV2);
            }
        }
        // An empty result shows the "no results" message instead of the list, even when the
        // keyword is empty.
        if (sponsorV2ArrayList.size() == 0) {
            msgLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            msgLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // The levels field comes from loadData or paging. While it is null, pairs and levels1 stay
        // empty, so the adapter is left unchanged.
        if (levels != null) {
            // Example: levels A and B, with two matches in A and none in B, give levels1 [A, A]
            // and pairs {A: 2 sponsors, B: empty}. The set step then reduces levels1 to [A].
            for (int i = 0; i < levels.size(); i++) {
                LevelV2 levelV2 = levels.get(i);
                filteredArrays = new ArrayList<>();
                for (int j = 0; j < sponsorV2ArrayList.size(); j++) {
                    SponsorV2 sponsorv2 = sponsorV2ArrayList.get(j);
                    // A level is added once per matching sponsor, so a level with three hits
                    // appears three times here; the HashSet below removes the repeats.
                    if (sponsorv2.getSponsor_level_id() != null && sponsorv2.getSponsor_level_id().equals(levelV2.getId())) {
                        levels1.add(levelV2);
                        filteredArrays.add(sponsorv2);
                    }
                }
                // Every level gets an entry, even with no matches, so the adapter can look up any
                // level id.
                pairs.put(levelV2.getId(), filteredArrays);

            }
        }

        // De-duplicating through a HashSet loses the original level order; the resulting order
        // depends on LevelV2's hashing.
        HashSet<LevelV2> hashSet = new HashSet<>();
        hashSet.addAll(levels1);
        levels1.clear();
        levels1.addAll(hashSet);
        // The adapter is only updated for a non-empty keyword with at least one matching level.
        // With no matches it keeps its previous contents behind the hidden list, and it must
        // already exist or this throws.
        if (StringUtils.isNotEmpty(keyword) && levels1.size() > 0 && adapter != null) {
            adapter.levels = levels1;
            adapter.sponsorsByLevel = pairs;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Resets both lists and the page counters, so paging starts again at the first page and
     * appends to fresh lists. Cached sponsors are read only when cached levels exist, and shown
     * only if both are non-empty.
     */
    public void loadData() {
        levels = new ArrayList<>();
        // sponsors stays this empty list when the cache holds no levels, because the cached
        // sponsor read is then skipped.
        sponsors = new ArrayList<>();
        levelPage = 0;
        sponsorPage = 0;
        levelLoader = new LevelsLoader(activity, eventId, levelPage);
        sponsorLoader = new SponsorLoader(activity,eventId,sponsorPage);
        if (NetworkUtils.isConnected(activity)) {
            levelLoader.persist = true;
            sponsorLoader.persist = true;
        }
        // loadCachedLevels may return null. That null is kept only when the network is
        // unavailable, and then loadLevels shows the no-network message without paging.
        levels = levelLoader.loadCachedLevels();
        if (levels != null && levels.size() > 0) {
            sponsors = sponsorLoader.loadCachedSponsors();
            if(sponsors != null && sponsors.size() > 0) {
                showSponsors(levels, sponsors);
            }
        }
        // With a network available, the cached lists are dropped so paging appends to empty lists.
        // The cached grouping stays on screen until showSponsors runs again.
        if (StringUtils.isNetworkAvailable(getActivity())) {
            levels = new ArrayList<>();
            sponsors = new ArrayList<>();
        }
        loadLevels();
    }

    // requests the next page of levels until an empty page arrives, then moves on to sponsors
    public void loadLevels() {
        if (StringUtils.isNetworkAvailable(getActivity())) {

            // Posted to the layout's message queue, so the spinner starts on the UI thread after
            // this method returns.
            swipeRefresh.post(new StartRefreshRunnable(this));
            // Each call requests the following page; recursion continues until a page comes back
            // empty or the request fails, and either outcome proceeds to sponsors with whatever
            // levels were collected.
            levelLoader = new LevelsLoader(activity, eventId, ++levelPage);
            if (NetworkUtils.isConnected(activity)) {
                levelLoader.persist = true;
            }

            levelLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if (success) {
                        if (levelLoader.levels != null && levelLoader.levels.size() > 0) {
                            levels.addAll(levelLoader.levels);
                            loadLevels();
                        } else {
                            loadSponsorPage(levels);
                        }
                    } else {
                        loadSponsorPage(levels);
                    }

                }
            });

            levelLoader.fetchLevels();
        } else {
            StringUtils.showNoNetwork(getActivity());
        }
    }

    // requests the next page of sponsors until an empty page arrives, then shows them by level
    public void loadSponsorPage(ArrayList<LevelV2> levels){
        if (StringUtils.isNetworkAvailable(getActivity())) {
            // Same paging scheme as levels. A failed page stops the spinner without showing the
            // sponsors gathered so far.
            sponsorLoader = new SponsorLoader(activity, eventId, ++sponsorPage);
            if (NetworkUtils.isConnected(activity)) {
                sponsorLoader.persist = true;
            }
            sponsorLoader.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if (success) {
                        if (sponsorLoader.sponsors != null && sponsorLoader.sponsors.size() > 0) {
                            // Appends to the sponsors field, which loadData emptied when the
                            // network was available, so no cached duplicates are mixed in.
                            sponsors.addAll(sponsorLoader.sponsors);
                            loadSponsorPage(levels);
                        } else {
                            showSponsors(levels,sponsors);
                        }
                    } else {
                        swipeRefresh.setRefreshing(false);
                    }

                }
            });

            sponsorLoader.fetchSponsors();
        } else {
            StringUtils.showNoNetwork(getActivity());
        }
    }

    /**
     * Builds a level-id to sponsors map in level order (LinkedHashMap). Sponsors with no level id,
     * or a level not in the list, are left out.
     */
    public void showSponsors(ArrayList<LevelV2> levels,ArrayList<SponsorV2> sponsorV2s) {
        // The spinner is stopped first, so both the cached path and the network path end the
        // loading state here.
        swipeRefresh.setRefreshing(false);
        // menuItem is not assigned in this class; the call is skipped while it is null.
        if (menuItem != null)
            menuItem.setVisible(true);
        sponsorsByLevel = new LinkedHashMap<>();
        // Example: levels [L1, L2] with sponsors s1 (level L2), s2 (no level) and s3 (level L1)
        // give {L1: [s3], L2: [s1]}, and s2 is dropped. The work is levels × sponsors comparisons.
        for (int i = 0; i < levels.size(); i++) {
            LevelV2 level = levels.get(i);
            ArrayList<SponsorV2> sponsorV2s1 = new ArrayList<>();
            for (int j = 0; j < sponsorV2s.size(); j++) {
                SponsorV2 sponsorV2 = sponsorV2s.get(j);
                if(sponsorV2.getSponsor_level_id() != null) {
                    if (sponsorV2.getSponsor_level_id().equals(level.getId())) {
                        sponsorV2s1.add(sponsorV2);
                    }
                }
            }
            this.sponsorsByLevel.put(level.getId(), sponsorV2s1);
        }

            // The first call creates the adapter; later calls, including the refresh after cached
            // data was shown, swap its data in place.
            if(adapter == null) {
                adapter = new SponsorLevelsAdapter(activity, 0,levels,sponsorsByLevel, eventId,hashTag);
                listView.setAdapter(adapter);
            }else{
                adapter.levels = levels;
                adapter.sponsorsByLevel = sponsorsByLevel;
                adapter.notifyDataSetChanged();
            }

    }

}
