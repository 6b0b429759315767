/*
 * Connects a floating search bar to an exhibitor fragment by handing each submitted query to that
 * fragment's static search method.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * Runs an exhibitor search when the query is submitted; choosing a suggestion does nothing.
 */
public class ExhibitorSearchListener implements FloatingSearchView.OnSearchListener {
    /**
     * Fixed at construction, so every submitted search goes to this same fragment.
     */
    public final EventExhibitorsFragment fragment;

    public ExhibitorSearchListener(EventExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

    }

    @Override
    public void onSearchAction(String currentQuery) {
        // The query is passed on unchanged, including empty text.
        EventExhibitorsFragment.searchExhibitors(fragment, currentQuery);
    }
}
