package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Search bar back button: forwards to the host activity's back handling.
 */
public class BackNavigationListener implements FloatingSearchView.l {
    public final PartnersFragment owner;

    public BackNavigationListener(PartnersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.hostActivity.onBackPressed();
    }
}
