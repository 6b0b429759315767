/*
 * Lets the user search an event's agenda sessions and pick one, handing its id and name back to
 * the calling activity as the result. onCreate reads the event id from the intent, wires the
 * search bar, and fills a top list with locally stored sessions marked as session buffers, hiding
 * that block when there are none. Submitting a search resets the page to 1 and calls
 * searchSessions, which starts a SessionSearchTask for 20 sessions per page. Scrolling to the
 * bottom asks for the next page with the same query while the loaded count is a whole multiple of
 * 20, so query, page and sessions are state shared between the listeners and the paging logic.
 */
package com.brilatec.android.whitelabeled.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.widget.FloatingSearchView;
import com.brilatec.android.whitelabeled.widget.NestedListView;

import app.network.tasks.SessionSearchTask;
import app.ui.actions.SessionSearchTaskCallback;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.AgendaSessionAdapter;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class LinkToSessionSearchActivity extends TranslucentStatusActivity implements AgendaSessionAdapter.OnSessionClickListener {

    /**
     * Read from an intent extra whose key is a string resource, and passed to every search
     * request.
     */
    public String eventId;
    public SwipeRefreshLayout swipeRefresh;

    public NestedListView liveSessionsList, searchSessionsList;
    public FloatingSearchView floatingSearchView;
    public TextView searchResultsText;
    /**
     * One-based page counter: reset to 1 for each new query and pre-incremented before each
     * load-more request.
     */
    public int page = 1;
    /**
     * Last submitted search text, reused for load-more requests so later pages belong to the same
     * query.
     */
    public String query;
    /**
     * Its size drives paging in the scroll listener.
     */
    public ArrayList<AgendaSession> sessions;
    public ProgressBar progressBar;
    public LinearLayout liveSessionsContainer;
    public boolean hasSessionBuffers;

    // Requests one page of 20 sessions; when loading more, the refresh indicator is not shown
    public static void searchSessions(LinkToSessionSearchActivity activity, String searchText, int pageNumber, boolean loadMore) {
        if (!loadMore) {
            activity.showLoading();
        }
        // The task receives the activity's eventId, so onCreate must have set it before any search
        // runs.
        SessionSearchTask task = new SessionSearchTask(activity, activity.eventId, searchText, pageNumber, 20);
        task.setListener(new SessionSearchTaskCallback(activity, loadMore, task));
        task.searchSessions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_to_session);
        eventId = getIntent().getStringExtra(getString(R.string.event_id));

        sessions = new ArrayList<>();
        floatingSearchView = findViewById(R.id.activity_link_to_session_search_view);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        liveSessionsContainer = findViewById(R.id.live_sessions_container);
        liveSessionsList = findViewById(R.id.live_sessions_list_view);
        searchResultsText = findViewById(R.id.search_sessions_results_tv);
        searchSessionsList = findViewById(R.id.search_sessions_list_view);
        progressBar = findViewById(R.id.progressBar1);
        NestedScrollView nestedScrollView = findViewById(R.id.link_to_session_nested_scroll_view);


        // Disabling the pull gesture leaves the layout as a plain loading indicator, driven only
        // through showLoading and hideLoading.
        swipeRefresh.setEnabled(false);

        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red,
                R.color.loader_orange);

        android.graphics.LightingColorFilter lightingColorFilter;

        // LightingColorFilter multiplies the RGB channels by zero and then adds the theme colour,
        // so every pixel of the spinner takes the theme1 colour.
        lightingColorFilter = new android.graphics.LightingColorFilter(0xFF000000, getResources().getColor(R.color.theme1));
        progressBar.getIndeterminateDrawable().setColorFilter(lightingColorFilter);

        final EditText searchBarText = (EditText) floatingSearchView.findViewById(R.id.search_bar_text);
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            searchBarText.setTextAppearance(R.style.textview_14_medium);
        else
            searchBarText.setTextAppearance(this, R.style.textview_14_medium);


        // getColor with a Theme argument also requires API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            searchBarText.setHintTextColor(getResources().getColor(R.color.hint_color, getTheme()));
        else
            searchBarText.setHintTextColor(getResources().getColor(R.color.hint_color));

        // LISTENER
        floatingSearchView.setOnMenuItemClickListener(new com.arlib.floatingsearchview.FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // The menu search button reads the text straight from the EditText because it gets
                // no query argument.
                if (item.getItemId() == R.id.action_search) {
                    query = searchBarText.getText().toString();
                    // A new query always restarts at page 1.
                    page = 1;
                    searchSessions(LinkToSessionSearchActivity.this, query, page, false);
                    hideKeyboard();
                }
            }
        });

        floatingSearchView.setOnSearchListener(new com.arlib.floatingsearchview.FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                query = currentQuery;
                page = 1;
                searchSessions(LinkToSessionSearchActivity.this, query, page, false);
                hideKeyboard();
            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }
        });

        floatingSearchView.setOnHomeActionClickListener(new com.arlib.floatingsearchview.FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });


        floatingSearchView.setOnFocusChangeListener(new com.arlib.floatingsearchview.FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {

                // On focus the clear button turns dark gray after a 500 ms delay, while losing
                // focus sets it back to white at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        floatingSearchView.setClearBtnColor(ContextCompat.getColor(LinkToSessionSearchActivity.this, R.color.dark_gray));
                    }
                }, 500);

            }

            @Override
            public void onFocusCleared() {
                floatingSearchView.setClearBtnColor(ContextCompat.getColor(LinkToSessionSearchActivity.this, R.color.white));
            }
        });


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, with 3000 px of content and a 1000 px viewport, this fires
                // at scrollY 2000.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //not to trigger loading animation while the first batch is being loaded
                    if (sessions.size() > 0) {
                        // A full last page suggests more results exist. With 40 sessions and page
                        // 2, page 3 is requested; with 37 sessions the last page was partial, so
                        // nothing is requested.
                        if (sessions.size() % 20 == 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            searchSessions(LinkToSessionSearchActivity.this, query, ++page, true);
                        }
                    }
                }
            }
        });


        ArrayList<AgendaSession> tmpList = new ArrayList<>();
        // Realm's checkIfValid throws if the shared instance is already closed or is used from
        // another thread.
        Realm realm = ((BrilatecApplication) getApplicationContext()).getRealm();
        realm.checkIfValid();
        RealmQuery<AgendaSession> agendaSessionsQuery = realm.where(AgendaSession.class);
        // Sorted by startDate in ascending order, so buffer sessions keep that order in the top
        // list.
        RealmResults<AgendaSession> agendaSessions = agendaSessionsQuery.findAllSorted("startDate");
        ArrayList<AgendaSession> agendaSessionsList = new ArrayList<>(agendaSessions);

        for (int i = 0; i < agendaSessionsList.size(); i++) {

            if (agendaSessionsList.get(i).isSessionBuffer())
                tmpList.add(agendaSessionsList.get(i));
        }

        // When no session buffers exist, the whole live block is hidden rather than showing an
        // empty list.
        if (tmpList.size() > 0) {
            hasSessionBuffers = true;
            AgendaSessionAdapter adapter = new AgendaSessionAdapter(this,
                    R.layout.search_session_item_list, tmpList);
            adapter.setOnSessionClickListener(this);
            liveSessionsList.setAdapter(adapter);
        } else {
            hasSessionBuffers = false;
            liveSessionsContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Posting to the view's queue defers setRefreshing until pending layout work has run, so the
     * indicator also appears when a search starts early.
     */
    public void showLoading() {
        this.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Not posted, so it must be called on the UI thread.
     */
    public void hideLoading() {
        this.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onSessionClick(AgendaSession agendaSession) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("AgendaSessionId", agendaSession.getId());
        returnIntent.putExtra("AgendaSessionName", agendaSession.getName());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }


}
