/*
 * Completion callback for an exhibitor load. When the load finishes it stops the refresh spinner
 * and, on success, copies the loader's list into the fragment and its adapter. With a search query
 * set, results go to the filtered list and an empty result shows the no-results state. With no
 * query, the full list is replaced only when it is non-empty. A failed load only stops the
 * spinner.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.ExhibitorLoader;

/**
 * Applies the exhibitor load results: the filtered list while a search is active, otherwise the
 * full list.
 */
public class ExhibitorListLoadCallback implements TaskCallback {

    public final ExhibitorLoader loader;
    public final ExhibitorsFragment fragment;

    public ExhibitorListLoadCallback(ExhibitorsFragment fragment, ExhibitorLoader loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean status) {
        // A detached fragment is left untouched, spinner included, since its views may no longer
        // be in use.
        if (!fragment.isAdded()) return;

        // Called directly, not posted, because this runs as a completion callback.
        fragment.refreshLayout.setRefreshing(false);

        if (status){
            if (StringUtils.notifier.isNotBlank(fragment.searchQuery)){
                fragment.filteredExhibitors = loader.exhibitors;
                // If the adapter does not exist yet, only the fragment's filtered list is updated,
                // and the no-results check below still runs.
                if (fragment.adapter != null){
                    fragment.adapter.cursor = fragment.searchQuery;
                    fragment.adapter.exhibitors = fragment.filteredExhibitors;
                    fragment.adapter.notifyDataSetChanged();
                }
                // filteredExhibitors is the loader's list and is read here without a null check.
                if (fragment.filteredExhibitors.size() == 0) ExhibitorsFragment.showNoResults(fragment);
            }
            else{
                // An empty full result keeps the cached list rather than blanking it.
                if (loader.exhibitors.size() > 0){
                    fragment.exhibitors = loader.exhibitors;
                    fragment.adapter.cursor = fragment.searchQuery;
                    fragment.adapter.exhibitors = fragment.exhibitors;
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
