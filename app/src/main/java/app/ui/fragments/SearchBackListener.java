/*
 * Sends the floating search view's home button to the back handling of the activity held by the
 * sponsors list fragment.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

public class SearchBackListener implements FloatingSearchView.OnHomeActionClickListener {
    public final SponsorsListFragment fragment;

    public SearchBackListener(SponsorsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeClicked() {
        fragment.activity.onBackPressed();
    }
}
