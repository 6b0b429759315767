/*
 * Handles the result of an exhibitor load for an exhibitors fragment. On success it records a
 * search event, then shows the results either as a filtered search list or as the full exhibitor
 * list. When the result is empty it shows the empty state. On failure it only hides the refresh
 * indicator.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorListAdapter;

public class ExhibitorsTaskCallback implements TaskCallback {
    public final EventExhibitorsFragment fragment;
    public final String eventId;
    public final ExhibitorLoader request;

    public ExhibitorsTaskCallback(EventExhibitorsFragment fragment, String eventId, ExhibitorLoader request) {
        this.fragment = fragment;
        this.eventId = eventId;
        this.request = request;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // A fragment that is no longer attached is left untouched, so no views are changed after
        // it is detached.
        if (!this.fragment.isAdded()) return;
        this.fragment.hideRefreshing();
        if (success) {
            this.fragment.trackSearch(this.eventId);
            // A non-empty search query means the loaded exhibitors are search results, so they go
            // into filteredExhibitors and the existing adapter is reused.
            if (StringUtils.INSTANCE.isNotEmpty(this.fragment.searchQuery)) {
                this.fragment.filteredExhibitors = this.request.exhibitors;
                // The adapter is created only in the unfiltered branch below, so it may still be
                // null here; then only the list and empty state update.
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.exhibitors = this.fragment.filteredExhibitors;
                    this.fragment.adapter.notifyDataSetChanged();
                }
                this.fragment.showList();

                if (this.fragment.filteredExhibitors.size() == 0)
                    EventExhibitorsFragment.showEmptyState(this.fragment);

            } else if (this.request.exhibitors.size() > 0) {
                this.fragment.exhibitors = this.request.exhibitors;
                this.fragment.adapter = new ExhibitorListAdapter(this.fragment.activity, 0,
                        this.fragment.exhibitors, this.fragment.eventId, this.fragment.hashTag);
                this.fragment.adapter.filterKey = this.eventId;
                this.fragment.listView.setAdapter(this.fragment.adapter);
                this.fragment.showList();
            } else
                EventExhibitorsFragment.showEmptyState(this.fragment);
        }
    }
}
