/*
 * Lists the exhibitors of one event and lets the user search them by keyword or narrow them to a
 * single tag. onCreateView reads the event id, hashtag, tag and country from the host activity's
 * intent, binds the views and hooks the search bar and filter icon to listener objects that take
 * this fragment. It then starts loadExhibitors. Both loading paths first show the list the loader
 * keeps, then set a callback and fetch from the network, with the refresh spinner serving only as
 * a busy sign. The fields are public because those listeners and callbacks read and change them,
 * so tag, searchQuery, exhibitors, filterTags and adapter are state shared across all of them.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.FilterByExhibitorTag;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorListAdapter;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.ExhibitorSearchListener;
import app.ui.fragments.ExhibitorsLoadCallback;
import app.ui.fragments.ExhibitorsTaskCallback;
import app.ui.fragments.FilterClickListener;
import app.ui.fragments.SearchHomeClickListener;
import app.ui.fragments.SearchMenuItemListener;
import app.ui.fragments.SearchTextListener;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/**
 * The full exhibitor list of an event, optionally narrowed to one tag or one country (the
 * activity's "tag" and "country" extras), with keyword search and a tag filter built from the
 * tags of the exhibitors shown.
 */
public class EventExhibitorsFragment extends BaseFragment {

    public Activity activity;
    public String eventId, hashTag, tag, country;
    /**
     * Never null: searchExhibitors turns a null query into "", and filterByTag resets it to ""
     * before reloading.
     */
    public String searchQuery = "";
    /** The text typed in the search bar so far, searched for when the search action is tapped. */
    public String pendingSort = "";
    public ArrayList<Exhibitor> exhibitors = new ArrayList<>();
    public ArrayList<Exhibitor> filteredExhibitors = new ArrayList<>();
    /**
     * Null until showList first sees exhibitors, then kept. The tag choices therefore come from
     * the first non-empty list shown.
     */
    public ArrayList<FilterByExhibitorTag> filterTags;
    public boolean hasFilter;
    public ExhibitorListAdapter adapter;

    public FloatingSearchView searchView;
    public View filterIcon;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public View messageLayout;
    public TextView messageTitle, messageIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        eventId = activity.getIntent().getStringExtra(getString(R.string.event_id));
        hashTag = activity.getIntent().getStringExtra("hash_tag");
        tag = activity.getIntent().getStringExtra("tag");
        country = activity.getIntent().getStringExtra("country");

        View view = inflater.inflate(R.layout.fragment_event_exhibitors, container, false);
        searchView = (FloatingSearchView) view.findViewById(R.id.activity_exhibitors_list_search_view);
        filterIcon = view.findViewById(R.id.filterIcon);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // The swipe gesture is off. The layout only shows the spinner started by startRefreshing
        // and stopped by hideRefreshing.
        refreshLayout.setEnabled(false);
        listView = (ListView) view.findViewById(R.id.list);
        messageLayout = view.findViewById(R.id.msg_layout);
        messageTitle = (TextView) view.findViewById(R.id.Text);
        messageIcon = (TextView) view.findViewById(R.id.icon);
        // Both text views draw glyphs from this icon font rather than plain words.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        messageIcon.setTypeface(font);
        ((TextView) filterIcon).setTypeface(font);

        searchView.setOnSearchListener(new ExhibitorSearchListener(this));
        searchView.setOnQueryChangeListener(new SearchTextListener(this));
        searchView.setOnMenuItemClickListener(new SearchMenuItemListener(this));
        searchView.setOnHomeActionClickListener(new SearchHomeClickListener(this));
        filterIcon.setOnClickListener(new FilterClickListener(this));
        // Stays hidden until showList finds tags to filter by.
        filterIcon.setVisibility(View.GONE);

        loadExhibitors();
        return view;
    }

    /** Loads the first page of the list, narrowed by the tag or country the screen was opened with. */
    public void loadExhibitors() {
        // With no connection nothing is queried or fetched, not even the kept list.
        if (!hasInternet()) {
            showNoInternet();
            return;
        }
        // Always page 1 with 50 items, narrowed by the current tag and country.
        ExhibitorLoader loader = new ExhibitorLoader(activity, eventId, 1, 50);
        loader.tag = tag;
        loader.country = country;
        // The list kept from an earlier load shows at once: the loaders share one ETag, so an
        // unchanged list comes back as 304 with no body.
        loader.persist = true;
        exhibitors = loader.queryExhibitors();
        // An adapter is built only when the kept list has entries. With an empty kept list the
        // adapter field is left as it was.
        if (exhibitors.size() > 0) {
            adapter = new ExhibitorListAdapter(activity, 0, exhibitors, eventId, hashTag);
            adapter.filterValue = country;
            adapter.filterKey = tag;
            listView.setAdapter(adapter);
            showList();
        }
        // The callback is set before the fetch starts so the result has somewhere to go.
        loader.setListener(new ExhibitorsLoadCallback(this, loader));
        startRefreshing();
        loader.loadExhibitors();
    }

    /** Searches the exhibitors by keyword within the current tag or country; an empty query shows the whole list. */
    public static void searchExhibitors(EventExhibitorsFragment fragment, String query) {
        // The query is stored before the connection check, so trackSearch and showList see it even
        // when offline.
        fragment.searchQuery = query == null ? "" : query;
        if (!fragment.hasInternet()) {
            fragment.showNoInternet();
            return;
        }
        ExhibitorLoader loader = new ExhibitorLoader(fragment.activity, fragment.eventId, 1, fragment.searchQuery);
        loader.tag = fragment.tag;
        loader.country = fragment.country;
        loader.persist = true;
        fragment.filteredExhibitors = loader.queryExhibitors();
        // The adapter is pointed at the search results instead of the full list. With no adapter
        // yet, the results are only kept in filteredExhibitors.
        if (fragment.adapter != null) {
            fragment.adapter.exhibitors = fragment.filteredExhibitors;
            fragment.adapter.notifyDataSetChanged();
        }
        loader.setListener(new ExhibitorsTaskCallback(fragment, fragment.eventId, loader));
        fragment.startRefreshing();
        loader.loadExhibitors();
    }

    /**
     * Applies a tag picked in the filter dialog: picking the chosen tag again clears the filter,
     * any other tag becomes the only chosen one. The list is then loaded again.
     */
    public static void filterByTag(EventExhibitorsFragment fragment, FilterByExhibitorTag picked) {
        // Example: with A chosen and B not, picking A gives choose false, every tag is cleared and
        // tag becomes null. Picking B instead clears A, chooses B and sets tag to B.
        boolean choose = !picked.isChosen();
        for (FilterByExhibitorTag t : fragment.filterTags) {
            t.setChosen(false);
        }
        picked.setChosen(choose);
        fragment.tag = choose ? picked.getTag() : null;
        // Clearing the query lets showList show the filter icon again after the reload.
        fragment.searchQuery = "";
        fragment.loadExhibitors();
    }

    public static void showEmptyState(EventExhibitorsFragment fragment) {
        fragment.messageLayout.setVisibility(View.VISIBLE);
        fragment.messageTitle.setText(fragment.getString(R.string.no_search_results_msg));
        fragment.messageIcon.setText(fragment.getString(R.string.icon_search));
    }

    /** Shows the list, and the filter icon once the shown exhibitors have tags to filter by. */
    public void showList() {
        messageLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Tags are collected once, in first-seen order, with duplicates and empty values dropped.
        // Exhibitors tagged [X, Y] and [Y, ""] give the filter X, Y, and a tag starts chosen when
        // it equals the current tag.
        if (filterTags == null && exhibitors.size() > 0) {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (Exhibitor exhibitor : exhibitors) {
                if (exhibitor.getTags() == null) continue;
                for (RealmString value : exhibitor.getTags()) {
                    if (StringUtils.isNotEmpty(value.getValue())) names.add(value.getValue());
                }
            }
            filterTags = new ArrayList<>();
            for (String name : names) {
                filterTags.add(new FilterByExhibitorTag(name, name.equals(tag)));
            }
            hasFilter = filterTags.size() > 0;
        }
        // The icon is only ever made visible here, and only while no search is active.
        if (hasFilter && StringUtils.isEmpty(searchQuery)) filterIcon.setVisibility(View.VISIBLE);
    }

    public void startRefreshing() {
        messageLayout.setVisibility(View.GONE);
        // Posting puts the call on the view's message queue, so it runs after pending work such as
        // layout instead of during onCreateView.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /** Tracking failures are swallowed so they never break the search. */
    public void trackSearch(String eventId) {
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(activity, Environment.mixPanelToken);
            JSONObject properties = new JSONObject();
            properties.put("Event ID", eventId);
            // The query comes from the field, so the search must have stored it before this is
            // called.
            properties.put("Search Query", searchQuery);
            // Nothing is sent when the user has opted out of tracking.
            if (!tracker.hasOptedOutTracking()) tracker.track("Exhibitors Search", properties);
        } catch (Exception ignored) {
        }
    }
}
