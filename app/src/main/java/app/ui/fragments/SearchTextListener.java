/*
 * Reacts to edits in the exhibitor search bar: it stores the current text for the search button
 * and switches between search mode and the full list.
 */
package app.ui.fragments;

import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

public class SearchTextListener implements FloatingSearchView.OnQueryChangeListener {
    public final EventExhibitorsFragment fragment;

    public SearchTextListener(EventExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        fragment.pendingSort = newQuery;
        // Only a change from non-empty to empty text restores the full list: the query is reset,
        // the filter icon comes back if a filter exists, and the adapter points at the complete
        // exhibitors list again. Any other change, including typing the first character, hides the
        // filter icon.
        if (!oldQuery.equals("") && newQuery.equals("")) {
            fragment.searchQuery = "";
            if (fragment.hasFilter) fragment.filterIcon.setVisibility(View.VISIBLE);
            if(fragment.adapter != null)
            {
                fragment.adapter.cursor = fragment.searchQuery;
                fragment.adapter.exhibitors = fragment.exhibitors;
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.showList();
        } else {
            fragment.filterIcon.setVisibility(View.GONE);
        }
    }
}
