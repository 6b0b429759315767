/*
 * Turns a submitted query into a PartnersFragment.search call on the owner, then hides the soft
 * keyboard for the owner's activity through StringUtils. The owner is fixed at construction, and
 * every callback acts on that same fragment and its activity.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.navigation.StringUtils;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * Search listener for the partners screen: runs a search on submit and ignores suggestion clicks.
 */
public class PartnersSearchListener implements FloatingSearchView.OnSearchListener {
    public final PartnersFragment owner;

    public PartnersSearchListener(PartnersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchAction(String query) {
        // The keyboard is hidden after the search is started.
        PartnersFragment.search(owner, query);
        StringUtils.instance.hideKeyboardFor(owner.getActivity());
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

    }
}
