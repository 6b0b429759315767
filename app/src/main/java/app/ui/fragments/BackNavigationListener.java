/*
 * Makes the home button of the partners search view act as the host activity's back press.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

public class BackNavigationListener implements FloatingSearchView.OnHomeActionClickListener {
    public final PartnersFragment owner;

    public BackNavigationListener(PartnersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onHomeClicked() {
        owner.hostActivity.onBackPressed();
    }
}
