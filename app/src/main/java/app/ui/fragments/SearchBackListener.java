package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Back from the search bar acts like the device back button.
 */
public class SearchBackListener implements FloatingSearchView.OnHomeActionClickListener {
    public final SponsorsFragment2 fragment;

    public SearchBackListener(SponsorsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomeClicked() {
        fragment.activity.onBackPressed();
    }
}
