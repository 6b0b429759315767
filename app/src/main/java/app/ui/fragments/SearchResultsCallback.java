/*
 * Handles the result of a FollowersTask for the exhibitor countries fragment. It stops the refresh
 * spinner; on success it shows the returned userIds in a new ExhibitorsAdapter, or, when there are
 * none, shows the no-results message with a search icon.
 */
package app.ui.fragments;

import android.content.res.Resources;
import android.view.View;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.FollowersTask;
import app.ui.adapters.ExhibitorsAdapter;

import java.util.ArrayList;

public class SearchResultsCallback implements TaskCallback {
    public final ExhibitorCountriesFragment fragment;
    public final FollowersTask results;

    public SearchResultsCallback(ExhibitorCountriesFragment fragment, FollowersTask results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void TaskCallBack(boolean successful) {
        if (!fragment.isAdded()) return;
        // The spinner is stopped before success is checked, so it also stops after a failed task,
        // which otherwise leaves the list unchanged.
        fragment.swipeRefresh.setRefreshing(false);
        if (successful) {
            // The ids are copied into a new list, so later changes to the task's list do not reach
            // the fragment.
            fragment.countries = new ArrayList<>(results.userIds);
            if (fragment.countries.size() > 0) {
                fragment.countriesAdapter = new ExhibitorsAdapter(fragment.activity, 0, fragment.countries, fragment.eventId);
                fragment.listView.setAdapter(fragment.countriesAdapter);
            } else {
                fragment.msgLayout.setVisibility(View.VISIBLE);
                fragment.titleText.setText(fragment.getString(R.string.no_search_results_msg));
                Resources resources = fragment.activity.getResources();
                fragment.iconText.setText(resources.getString(R.string.icon_search));
            }
        }
    }
}
