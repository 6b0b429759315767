/*
 * Shows an event's exhibitors in a list, first from what the loader returns locally and then from
 * a network load, with a search box in the options menu. onCreateView reads the event id and
 * hashtag from the activity intent and the promoted flag from the fragment arguments, then builds
 * an empty adapter that later steps fill in. The network result goes to ExhibitorListLoadCallback,
 * which gets both this fragment and the loader. Two places reset the adapter to the full list with
 * an empty cursor: the search box's clear button and the moment the fragment becomes visible to
 * the user.
 */
package app.ui.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.Exhibitor;

import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorListAdapter;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Exhibitor list. The promoted flag switches on promoted-only loading with the configured sort and
 * adds an "Enhanced" analytics property.
 */
public class ExhibitorsFragment extends BaseFragment {

    public SwipeRefreshLayout refreshLayout;
    /**
     * Set in onCreateView. onCreateOptionsMenu and showNoResults both read it, so they depend on
     * onCreateView having run first.
     */
    public Activity activity;

    public ListView listView;
    /**
     * Starts null. The clear button and setUserVisibleHint set it to "", and it is copied into the
     * adapter's cursor each time the list is reset.
     */
    public String searchQuery;
    /**
     * Holds the full list read in onCreateView. It stays null when the device is offline at
     * creation, so later resets can hand the adapter null.
     */
    public ArrayList<Exhibitor> exhibitors, filteredExhibitors;
    public ExhibitorListAdapter adapter;

    public FrameLayout frame;
    public String eventId, hashTag;

    public View messageLayout;
    public TextView messageTitle, messageIcon;

    public boolean promoted;

    /**
     * The flag is stored under "KEY_IS_PROMOTED". onCreateView reads it back with false as the
     * default.
     */
    public static ExhibitorsFragment newInstance(boolean promoted) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_PROMOTED", promoted);
        ExhibitorsFragment fragment = new ExhibitorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and no search item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search);

        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search));

        // These child indexes follow the SearchView's internal view layout, so a different layout
        // makes the casts below fail.
        final int searchEditIndex = 2;
        final int searchEditTextBackgroundIndex = 1;
        final int searchEditTextIndex = 0;

        // Path taken: child 0 of the SearchView, then its child 2, then that layout's child 1.
        // That last layout gets the custom background, and its child 0 is the text field.
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(searchEditIndex);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(searchEditTextBackgroundIndex);
        linearLayout3.setBackgroundResource(R.drawable.search_edit_text_design);
        final AutoCompleteTextView searchText = (AutoCompleteTextView) linearLayout3.getChildAt(searchEditTextIndex);
        searchText.setHintTextColor(activity.getResources().getColor(R.color.actionbar_title_color));
        searchText.setTextColor(activity.getResources().getColor(R.color.actionbar_title_color));

        // Lifts the default width cap, so the expanded search box can fill the bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle a submit in its default way.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                StringUtils.notifier.saveSearch(query);
                // Returning true marks each text change as handled here.
                return true;
            }
        });

        // Child 1 of the same background layout, beside the text field, gets the clear handler
        // below.
        ImageView button = (ImageView) linearLayout3.getChildAt(1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveSearch's result decides whether the search view collapses or only clears its
                // text. In both cases the full list is restored.
                boolean shouldHide = StringUtils.notifier.saveSearch(searchText.getText().toString());
                if (shouldHide) searchView.setIconified(true);
                else searchText.setText("");
                searchQuery = "";
                if (adapter != null){
                    adapter.cursor = searchQuery;
                    adapter.exhibitors = exhibitors;
                    adapter.notifyDataSetChanged();
                }
                hideMessage();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The event id and hashtag come from the activity intent. newInstance supplies only the
        // promoted flag.
        eventId = activity.getIntent().getStringExtra(getString(R.string.event_id));
        hashTag = activity.getIntent().getStringExtra("hash_tag");

        // getArguments() must not be null, so the fragment must be built with newInstance. A plain
        // constructor leaves the arguments null, and this line throws.
        promoted = getArguments().getBoolean("KEY_IS_PROMOTED", false);

        LayoutInflater inflater2 = LayoutInflater.from(activity);
        // Inflated with the activity's inflater and no parent, so no container layout parameters
        // are applied to the root.
        View view = inflater2.inflate(R.layout.home_fragment, null);

        frame = (FrameLayout) view.findViewById(R.id.parent);
        frame.setBackgroundResource(R.color.white);

        messageTitle = (TextView) view.findViewById(R.id.Text);
        messageLayout = view.findViewById(R.id.msg_layout);
        messageIcon = (TextView) view.findViewById(com.brilatec.android.elaraby.R.id.icon);
        
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        messageIcon.setTypeface(font);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is disabled here, and the spinner is only driven by code.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);

        listView = (ListView) view.findViewById(R.id.list);

        // The banner is added as a list header only when one is returned, and a header moves the
        // list's item positions down by one.
        View sponsorBanner = TabbedExhibitorsFragment.createSponsorBannerView(getContext(), eventId);
        if (sponsorBanner != null) listView.addHeaderView(sponsorBanner);

        // The adapter starts empty so the cached or loaded data can be swapped in without
        // rebuilding it.
        adapter = new ExhibitorListAdapter(activity, 0, new ArrayList<Exhibitor>(), eventId, hashTag);
        // Sorting in the adapter is on only for the promoted list.
        adapter.sortEnabled = promoted;
        listView.setAdapter(adapter);

        // The first page, holding at most 20 exhibitors.
        int pageNumber = 1, limit = 20;

        ExhibitorLoader loader = new ExhibitorLoader(activity, eventId, pageNumber, limit);
        // stores the promoted flag on the loader and branches on it
        if (loader.promotedOnly = promoted){
            // Only promoted loaders get the configured exhibitor sort field. Non-promoted loaders
            // keep their own default.
            loader.sortField = AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getSort().getExhibitors();
        }

        // Cached exhibitors are shown straight away while online, and a fresh load follows if
        // there is internet.
        if (NetworkUtils.isOnline(activity)){
            loader.persist = true;
            // The result is stored as it is returned. A null or empty read leaves nothing to show
            // until the network load answers.
            exhibitors = loader.queryExhibitors();
            if (exhibitors != null && exhibitors.size() > 0) {
                adapter.cursor = searchQuery;
                adapter.exhibitors = exhibitors;
                adapter.notifyDataSetChanged();
            }
        }
        // hasInternet() also returns false when the fragment is detached. In that case no spinner
        // starts and only the no-internet notice is shown.
        if (hasInternet()) {
            startRefreshing();
            loader.setListener(new ExhibitorListLoadCallback(this, loader));
            loader.loadExhibitors();
        } else showNoInternet();

        logExhibitorsView();

        return view;
    }


    /**
     * Analytics errors are swallowed. The "Enhanced" property is added only for the promoted list.
     */
    public final void logExhibitorsView() {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            // For a promoted list the properties become "Event ID" plus "Enhanced" set to true.
            // Otherwise only "Event ID" is sent.
            if (promoted) properties.put("Enhanced", true);
            if (!tracker.hasOptedOutTracking()) tracker.track("Exhibitors List View", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides any message and posts the spinner start so it applies after the layout has attached.
     */
    public void startRefreshing(){
        messageLayout.setVisibility(View.GONE);
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    public final void hideMessage(){
        messageLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-search state. Static, so that callbacks can call it.
     */
    public static void showNoResults(ExhibitorsFragment fragment) {
        // Uses the message views, so it must only be called after onCreateView has run.
        fragment.messageLayout.setVisibility(View.VISIBLE);
        fragment.messageTitle.setText(fragment.getString(R.string.no_search_results_msg));
        fragment.messageIcon.setText(fragment.activity.getResources().getString(R.string.icon_search));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (eventId != null) logExhibitorsView();
            // Becoming visible drops any previous search, so the full list shows again.
            searchQuery = "";
            if (adapter != null){
                adapter.cursor = searchQuery;
                adapter.exhibitors = exhibitors;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
