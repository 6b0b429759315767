/*
 * Shows an event's partners grouped under their partner levels, first from a local cache and then
 * from the network. onViewCreated wires the search bar and views and, when persistence is on,
 * shows the cached levels and partners at once. It then calls loadLevels, which fetches level
 * pages one after another until one comes back empty and then hands over to loadPartners, which
 * pages partners the same way. updateList groups partners by level id for PartnerLevelAdapter.
 * searchPartners runs a Realm query on name or headline and pushes a narrowed grouping into the
 * same adapter. The levels, partners and page counters are shared state that these chained
 * callbacks mutate in turn.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.widget.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.support.ViewInflater;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.DeletedObjectsSync;
import app.network.tasks.PartnerListRequest;
import app.network.tasks.PartnerLevelsSync;
import app.ui.fragments.BaseFragment;
import app.ui.adapters.PartnerLevelAdapter;
import g.a.a.a.callback.TaskCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
public class PartnersFragment extends BaseFragment {

    public FloatingSearchView searchView;

    public View emptyLayout;
    public TextView messageView;
    public TextView iconView;

    public ArrayList<PartnerLevel> levels;
    public ArrayList<Partner> partners;

    // page counters for the paged partner and level requests
    public int partnerPage = 0;
    /**
     * Each fetch pre-increments its counter, so the first request made by loadLevels or
     * loadPartners asks for page 1; the page-0 tasks built in onViewCreated are used only to read
     * the store.
     */
    public int levelPage = 0;

    public String eventId;
    public String hashTag;
    public PartnerLevelsSync levelTask;
    public PartnerListRequest partnerTask;

    /**
     * Snapshots of the store taken in onViewCreated and used as fallbacks when a fetch fails. Both
     * are null when persistence is off, and cachedPartners is also null when no levels were
     * cached.
     */
    public ArrayList<Partner> cachedPartners;
    public ArrayList<PartnerLevel> cachedLevels;

    /**
     * Keyed by level id in the order of levels; each value holds the partners whose
     * partner_level_id equals that id, and may be empty.
     */
    public LinkedHashMap<String, ArrayList<Partner>> partnersByLevel;


    public SwipeRefreshLayout refreshLayout;
    public ListView partnersList;
    public PartnerLevelAdapter adapter;
    public Activity hostActivity;


    /**
     * Null unless assigned elsewhere; updateList makes it visible when it is set.
     */
    public MenuItem menuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfiguration config = AppConfiguration.getInstance();
        config.getActiveConfiguration();


        hostActivity = getActivity();

        // Arguments are optional; without them eventId and hashTag stay null and are passed on as
        // null to the tasks and the adapter.
        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getString("KEY_EVENT_ID");
            hashTag = args.getString("hash_tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partners_layout, container, false);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) {
            return;
        }
        final View layout = getView();



        searchView = (FloatingSearchView) layout.findViewById(R.id.activity_exhibitors_list_search_view);
        EditText searchText = (EditText) searchView.findViewById(R.id.search_bar_text);
        // setTextAppearance(int) and getColor with a Theme exist only from API 23 on, so older
        // versions use the Context overload and the deprecated getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchText.setTextAppearance( R.style.textview_14_medium);
        } else {
            searchText.setTextAppearance(hostActivity,R.style.textview_14_medium);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchText.setHintTextColor(getResources().getColor(R.color.hint_color,hostActivity.getTheme()));
        } else {
            searchText.setHintTextColor(getResources().getColor(R.color.hint_color));

        }

        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Only a change from a non-empty query to an empty one, as when the text is
                // cleared, restores the full grouping; typing does not filter, and search runs on
                // submit via onSearchAction.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    updateList();
                }
            }
        });
        // The hint uses the configured feature name for "partners" when there is one, otherwise
        // the fixed "Search Partners".
        String partnersName = AppConfiguration.getInstance().getActiveConfiguration().getFeatureName("partners");
        if (partnersName != null) {
            searchView.setSearchHint("Search " + partnersName);
        } else {
            searchView.setSearchHint("Search Partners");
        }

        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
            @Override
            public void onSearchAction(String currentQuery) {
                searchPartners(currentQuery);
            }
        });

        // The left action mode changes only when the host is EventPartnersActivity, and the home
        // click handler below also acts only for that host.
        if (hostActivity instanceof EventPartnersActivity) {
            searchView.setLeftActionMode(3);
        }

        searchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                if (hostActivity instanceof EventPartnersActivity) {
                    // From API 12 on, the whole task affinity is finished, not just this activity,
                    // before HomeActivity is started with a fade transition.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        ActivityCompat.finishAffinity(hostActivity);
                    } else {
                        hostActivity.finish();
                    }
                    Intent homeIntent = new Intent(hostActivity, HomeActivity.class);
                    startActivity(homeIntent);
                    hostActivity.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_finish_loader_template_transition);
                }
            }
        });

        RelativeLayout root = (RelativeLayout) layout.findViewById(R.id.parent);

        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefresh);
        // Swipe-to-refresh is turned off; loadPartners only ever stops the spinner with
        // setRefreshing(false).
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.loader_green, R.color.loader_blue,
                R.color.loader_red, R.color.loader_orange);

        partnersList = (ListView) layout.findViewById(R.id.list);

        emptyLayout = layout.findViewById(R.id.msg_layout);
        iconView = (TextView) layout.findViewById(R.id.icon);
        iconView.setText(getResources().getString(R.string.icon_calendar_empty));
        // The empty-state icon is a string resource drawn with the Font Awesome font loaded from
        // assets.
        Typeface font = Typeface.createFromAsset(hostActivity.getAssets(), "fontawesome-webfont.ttf");
        iconView.setTypeface(font);

        messageView = (TextView) layout.findViewById(R.id.Text);
        messageView.setText(getResources().getString(R.string.no_partners_msg));

        // These page-0 tasks serve the cache reads below and updateList; loadLevels and
        // loadPartners replace them with tasks for later pages.
        levelTask = new PartnerLevelsSync(hostActivity, eventId, levelPage);
        partnerTask = new PartnerListRequest(hostActivity, eventId, partnerPage);

        // With persistence on, cached data is shown before any network work, but updateList runs
        // only if both cached levels and cached partners are non-empty.
        if (NetworkUtils.shouldPersist(hostActivity)) {
            levelTask.persist = true;
            partnerTask.persist = true;

            levels = levelTask.loadLocalLevels();
            cachedLevels = levels;
            if (levels != null && levels.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                partners = partnerTask.loadCachedPartners();
                cachedPartners = partners;
                if (partners != null && partners.size() > 0) {
                    updateList();
                }
            }
        }

        // The in-memory lists are reset so network pages accumulate from scratch, while the cached
        // copies stay reachable through cachedLevels and cachedPartners.
        levels = new ArrayList<>();
        partners = new ArrayList<>();
        loadLevels();

        // Starts a sync of deleted partner levels for this event, with a DeletePartnersListener
        // holding this fragment.
        DeletedObjectsSync deletedSync = new DeletedObjectsSync(hostActivity);
        deletedSync.syncDeleted(eventId, DeletedType.PARTNERLEVELS);
        deletedSync.listener = new DeletePartnersListener(this);

    }

    //This callback is called only when the fragment is part of ViewPager.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks a view only when the page becomes visible, the fragment is attached and the host
        // is HomeActivity; any exception from the analytics call is printed and ignored.
        if (isVisibleToUser && isAdded() && this.hostActivity instanceof HomeActivity) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                JSONObject props = new JSONObject();
                props.put("Event ID", eventId);
                props.put("Opened From", "Bottom Tabs");
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Partners List View", props);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // loads the partner levels page by page, then the partners
    public final void loadLevels() {
        // Without internet nothing is fetched and a no-network message is shown; any cached list
        // already on screen stays.
        if (StringUtils.hasInternet(getActivity())) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                }
            });

            // Each recursive call requests the next page: the first call asks for page 1, then
            // page 2, and so on.
            levelTask = new PartnerLevelsSync(hostActivity, eventId, ++levelPage);
            if (NetworkUtils.shouldPersist(hostActivity)) {
                levelTask.persist = true;
            }
            levelTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean result) {
                    // Paging ends at the first empty page. For example, pages 1 and 2 with levels
                    // and an empty page 3 make three requests, with two pages appended to levels,
                    // before loadPartners starts.
                    if (result) {
                        if (levelTask.levels != null && levelTask.levels.size() > 0) {
                            levels.addAll(levelTask.levels);
                            loadLevels();

                        } else {
                            loadPartners();
                        }
                    } else {
                        // On failure the accumulated pages are discarded in favour of the cached
                        // levels, when a cache exists.
                        if (cachedLevels != null) {
                            levels = cachedLevels;
                        }
                        loadPartners();
                    }
                }
            });
            levelTask.load();
        } else {
            StringUtils.showNoNetwork(getActivity());
        }

    }

    public final void loadPartners() {

        if (StringUtils.hasInternet(getActivity())) {
            // Same paging as loadLevels: each callback with a non-empty page appends it and
            // recurses with the next page number.
            partnerTask = new PartnerListRequest(hostActivity, eventId, ++partnerPage);
            if (NetworkUtils.shouldPersist(hostActivity)) {
                partnerTask.persist = true;
            }

            partnerTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean result) {
                    if (result) {
                        // An empty page ends paging: the grouping is rebuilt via updateList if any
                        // partners arrived, otherwise the empty message is shown.
                        if (partnerTask.partners != null && partnerTask.partners.size() > 0) {
                            partners.addAll(partnerTask.partners);
                            loadPartners();
                        } else {
                            refreshLayout.setRefreshing(false);
                            if(partners.size()>0) {
                                updateList();
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (partners != null && partners.size() != 0) {
                            if (cachedPartners != null && cachedPartners.size() > 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // On failure, the partners fetched so far are replaced by the cache
                        // snapshot taken in onViewCreated.
                        partners = cachedPartners;
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
            partnerTask.fetchPartners();
        } else {
            StringUtils.showNoNetwork(getActivity());
        }
    }

    /**
     * Rebuilds the grouping from the local store when persisting, otherwise from the lists
     * accumulated in memory.
     */
    public final void updateList() {
        if (menuItem!=null)
            menuItem.setVisible(true);
        if (NetworkUtils.shouldPersist(hostActivity)) {
            levels = levelTask.loadLocalLevels();
            if (levels != null && levels.size() > 0) {
                // the levels are cached, so load the partners for those levels too
                partners = partnerTask.loadCachedPartners();
            }
        }

        partnersByLevel = new LinkedHashMap<>();
        // The nested scan costs levels × partners comparisons, so 3 levels and 40 partners make
        // 120 checks. A partner with a null level id, or one matching no level, appears under no
        // level.
        for (int i=0;i< levels.size();i++){
            PartnerLevel level = levels.get(i);

            ArrayList<Partner> levelPartners = new ArrayList<Partner>();

            for (int j=0;j<partners.size();j++){
                Partner partner = partners.get(j);
                if (partner.getPartner_level_id()!=null && partner.getPartner_level_id().equals(level.getId()))
                    levelPartners.add(partner);
            }
            partnersByLevel.put(level.getId(), levelPartners);
        }


        // The adapter is created once; afterwards its levels and grouping are swapped.
        if (adapter == null) {
            adapter = new PartnerLevelAdapter(hostActivity, 0, levels, partnersByLevel, eventId,hashTag);
            partnersList.setAdapter(adapter);
        } else {
            // The fields are replaced, not cleared, so a filtered search view is overwritten by
            // the full grouping.
            adapter.levels = levels;
            adapter.partnersByLevel = partnersByLevel;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Static entry point that forwards the query to searchPartners on the given fragment.
     */
    public static void search(PartnersFragment fragment, String query) {
        fragment.searchPartners(query);
    }

    public final void searchPartners(String query) {


        try {
            // Search analytics are best effort; any exception is swallowed so the local search
            // below still runs.
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(this.hostActivity, Environment.mixPanelToken, false);
            JSONObject props = new JSONObject();
            props.put("Event ID", eventId);
            props.put("Type", "Partners");
            props.put("Keyword", query);
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Search", props);
            }
        } catch (Exception e) {
        }


        ArrayList<PartnerLevel> returnedLevels = new ArrayList<>();
        LinkedHashMap<String, ArrayList<Partner>> incomingPartners = new LinkedHashMap<>();



        // get partners for original levels
        PartnerListRequest request = new PartnerListRequest(hostActivity,eventId,0);
        // The request is built only to borrow its context and eventId; no page is fetched with it.
        Realm realm = ((BrilatecApplication)request.context.getApplicationContext()).getRealm();

        RealmQuery<Partner> partnerRealmQuery = realm.where(Partner.class);

        // The name and headline alternatives are grouped so the eventId condition binds both.
        partnerRealmQuery.equalTo("eventId",request.eventId);
        partnerRealmQuery.beginGroup();
        partnerRealmQuery.contains("name", query, Case.INSENSITIVE);
        partnerRealmQuery.or();
        partnerRealmQuery.contains("headline", query, Case.INSENSITIVE);
        partnerRealmQuery.endGroup();

        RealmResults<Partner> results = partnerRealmQuery.findAll();



        // Matches are copied into a plain list so the grouping loop can index them.
        ArrayList<Partner> filtered = new ArrayList<>();
        if (results!=null&&results.size()>0)
        {
            Iterator<Partner> iterator = results.iterator();
            while (iterator.hasNext()){
                filtered.add(iterator.next());
            }
        }
        String debug1 = levels.size()+"";

        // Mirrors updateList over the matches only. Each matching partner adds its level to
        // returnedLevels again, so a level with two hits is added twice until the set below
        // removes duplicates. Every level gets a map entry, even with no matches.
        for (int i=0;i< levels.size();i++){
            PartnerLevel level = levels.get(i);

            ArrayList<Partner> levelPartners = new ArrayList<Partner>();

            for (int j=0;j<filtered.size();j++){
                Partner partner = filtered.get(j);
                if (partner.getPartner_level_id() != null && partner.getPartner_level_id().equals(level.getId())) {
                    returnedLevels.add(level);
                    levelPartners.add(partner);
                }
            }
            incomingPartners.put(level.getId(), levelPartners);


        }

        // drop the duplicate levels
        HashSet<PartnerLevel> set = new HashSet<>(returnedLevels);
        returnedLevels.clear();
        returnedLevels.addAll(set);

        debug1 = returnedLevels.size()+"";


        // With no matches the adapter is left alone and the previous list stays on screen. For
        // example, a query matching two partners in level L1 gives returnedLevels [L1] and a map
        // with every level, where L1 holds both partners.
        if (returnedLevels.size()!=0 && incomingPartners.size()!=0){
            adapter.levels = returnedLevels;
            adapter.partnersByLevel = incomingPartners;
            adapter.notifyDataSetChanged();
        }
    }
}
