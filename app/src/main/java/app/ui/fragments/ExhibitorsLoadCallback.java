/*
 * Handles the end of an exhibitor load for EventExhibitorsFragment, writing the results straight
 * into the fragment's public fields and then calling its display helpers. With an active search
 * query, the loaded list becomes the filtered list and updates an existing adapter. Without a
 * query, a non-empty result gets a new adapter that carries the current country, tag and query. A
 * failed load only stops the refresh indicator.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorListAdapter;
import g.a.a.a.callback.TaskCallback;

public class ExhibitorsLoadCallback implements TaskCallback {
    public final EventExhibitorsFragment fragment;
    public final ExhibitorLoader loader;

    public ExhibitorsLoadCallback(EventExhibitorsFragment fragment, ExhibitorLoader loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The fragment may be detached by the time the load finishes, so nothing is touched then.
        if (!fragment.isAdded())
            return;

        fragment.hideRefreshing();

        if (success) {
            // A search whose result is empty still shows the list first, then the empty state; a
            // plain load with zero exhibitors shows only the empty state and keeps the old
            // adapter.
            if (StringUtils.Companion.isNotEmpty(fragment.searchQuery)) {
                fragment.filteredExhibitors = loader.exhibitors;
                if (fragment.adapter != null) {
                    fragment.adapter.cursor = fragment.searchQuery;
                    fragment.adapter.exhibitors = fragment.filteredExhibitors;
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.showList();
                if (fragment.filteredExhibitors.size() == 0) {
                    EventExhibitorsFragment.showEmptyState(fragment);
                }
            } else if (loader.exhibitors.size() > 0) {
                fragment.exhibitors = loader.exhibitors;

                fragment.adapter = new ExhibitorListAdapter(fragment.activity, 0, fragment.exhibitors, fragment.eventId, fragment.hashTag);
                fragment.adapter.filterValue = fragment.country;
                fragment.adapter.filterKey = fragment.tag;
                fragment.adapter.cursor = fragment.searchQuery;
                fragment.listView.setAdapter(fragment.adapter);

                fragment.showList();
            } else {
                EventExhibitorsFragment.showEmptyState(fragment);
            }
        }
    }
}
