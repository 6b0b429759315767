package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.navigation.StringUtils;
import g.d.a.x.b.a;

/**
 * Runs a sponsor search when a query is submitted and hides the keyboard. Choosing a suggestion
 * does nothing.
 */
public class SearchListener implements FloatingSearchView.p {
    public final SponsorsFragment2 fragment;

    public SearchListener(SponsorsFragment2 g1) {
        fragment = g1;
    }

    @Override
    public void a(String query) {
        SponsorsFragment2.runSearch(fragment, query);
        StringUtils.Companion.hideKeyboard(fragment.getActivity());
    }

    @Override
    public void a(a dataItem) {

    }
}
