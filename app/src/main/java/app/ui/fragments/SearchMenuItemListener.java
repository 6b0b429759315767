/*
 * Handles the floating search bar's action menu. Tapping the search item runs the exhibitor search
 * with the text that the query-change listener last stored in pendingSort.
 */
package app.ui.fragments;

import android.view.MenuItem;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

public class SearchMenuItemListener implements FloatingSearchView.OnMenuItemClickListener {
    public final EventExhibitorsFragment fragment;

    public SearchMenuItemListener(EventExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionMenuItemSelected(MenuItem item) {
        // Any other menu item is ignored.
        if (item.getItemId() == R.id.action_search)
            EventExhibitorsFragment.searchExhibitors(fragment, fragment.pendingSort);
    }
}
