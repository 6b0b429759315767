/*
 * Passes a submitted search query from the floating search view to SponsorsListFragment.runSearch
 * and then hides the soft keyboard. Suggestion clicks are ignored.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.navigation.StringUtils;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class SearchListener implements FloatingSearchView.OnSearchListener {
    public final SponsorsListFragment fragment;

    public SearchListener(SponsorsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchAction(String query) {
        SponsorsListFragment.runSearch(fragment, query);
        StringUtils.Companion.hideKeyboard(fragment.getActivity());
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion dataItem) {

    }
}
