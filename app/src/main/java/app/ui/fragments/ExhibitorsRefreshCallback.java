/*
 * Finishes an exhibitor reload for ExhibitorsFragment by stopping the refresh spinner and, on
 * success, pushing the loaded list into the adapter. With an active search query the result
 * becomes the filtered list, and an empty result shows the no-results state. Without a query the
 * full list is replaced only when it is non-empty, so an empty reload keeps the old entries.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;
import app.ui.adapters.ExhibitorListAdapter;

public class ExhibitorsRefreshCallback implements TaskCallback {
    public final ExhibitorsFragment owner;
    public final ExhibitorLoader task;

    public ExhibitorsRefreshCallback(ExhibitorsFragment owner, ExhibitorLoader task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // Returns before touching any views if the fragment has been detached.
        if (!owner.isAdded())
            return;
        owner.refreshLayout.setRefreshing(false);
        if (success) {
            if (StringUtils.Companion.isNotEmpty(owner.searchQuery)) {
                owner.filteredExhibitors = this.task.exhibitors;
                ExhibitorListAdapter adapter = owner.adapter;
                if (adapter != null) {
                    adapter.cursor = owner.searchQuery;
                    adapter.exhibitors = owner.filteredExhibitors;
                    adapter.notifyDataSetChanged();

                }
                if (owner.filteredExhibitors.size() == 0) {
                    ExhibitorsFragment.showNoResults(owner);
                }
            } else {
                if (this.task.exhibitors.size() > 0) {
                    owner.exhibitors = this.task.exhibitors;
                    owner.adapter.exhibitors = owner.exhibitors;
                    owner.adapter.cursor = owner.searchQuery;
                    owner.adapter.notifyDataSetChanged();

                }
            }

        }
    }
}
