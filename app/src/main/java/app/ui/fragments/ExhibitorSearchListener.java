package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import g.d.a.x.b.a;

/**
 * Runs an exhibitor search when the query is submitted; choosing a suggestion does nothing.
 */
public class ExhibitorSearchListener implements FloatingSearchView.p {
    public final EventExhibitorsFragment fragment;

    public ExhibitorSearchListener(EventExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a searchSuggestion) {

    }

    @Override
    public void a(String s) {
        EventExhibitorsFragment.searchExhibitors(fragment, s);
    }
}
