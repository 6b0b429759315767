/*
 * Reacts to typing in the sponsors search box. Each change stores the new query in the fragment's
 * fragmentTitle. Only an empty query, as StringUtils judges it, does more: it sets a fresh
 * SponsorLevelsAdapter over the full levels and sponsors, hides the message layout and shows the
 * list again.
 */
package app.ui.fragments;

import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;

import app.navigation.StringUtils;
import app.ui.adapters.SponsorLevelsAdapter;

public class SearchQueryListener implements  FloatingSearchView.OnQueryChangeListener {
    public final SponsorsListFragment searchFragment;

    public SearchQueryListener(SponsorsListFragment searchFragment) {
        this.searchFragment = searchFragment;
    }


    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        searchFragment.fragmentTitle = newQuery;
        // Non-empty queries change nothing else here.
        if(StringUtils.instance.isEmpty(newQuery)){
            searchFragment.adapter = new SponsorLevelsAdapter(searchFragment.activity, 0, searchFragment.levels, searchFragment.sponsorsByLevel, searchFragment.eventId, searchFragment.hashTag);
            searchFragment.listView.setAdapter(searchFragment.adapter);
            searchFragment.msgLayout.setVisibility(View.GONE);
            searchFragment.listView.setVisibility(View.VISIBLE);

        }
    }
}
