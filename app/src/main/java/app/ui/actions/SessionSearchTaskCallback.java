/*
 * Turns one finished SessionSearchTask into screen state. The results are written into
 * LinkToSessionSearchActivity's shared sessions list and page counter, and a new adapter is
 * attached. loadMore is fixed per callback, so each request needs its own instance.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.LinkToSessionSearchActivity;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.SessionSearchTask;
import app.ui.adapters.AgendaSessionAdapter;

/**
 * Shows one page of session search results: a new search replaces the list, a further page
 * (loadMore) is appended to it. The loading indicators stop whatever the outcome.
 */
public class SessionSearchTaskCallback implements TaskCallback {
    private final LinkToSessionSearchActivity activity;
    private final boolean loadMore;
    private final SessionSearchTask task;

    public SessionSearchTaskCallback(LinkToSessionSearchActivity activity, boolean loadMore, SessionSearchTask task) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The indicators stop before the success check, so a failed request does not leave them
        // spinning.
        activity.hideLoading();
        activity.progressBar.setVisibility(View.GONE);
        // On failure the old results stay on screen and page keeps its value.
        if (!success) {
            return;
        }
        // A new search empties the shared list and sets page back to 1. A loadMore call leaves
        // page untouched, so the caller has to advance it.
        if (!loadMore) {
            activity.sessions.clear();
            activity.page = 1;
        }
        // A null result adds nothing. For example, a second page of 20 after 20 kept gives 40
        // rows.
        if (task.sessions != null) {
            activity.sessions.addAll(task.sessions);
        }
        activity.searchResultsText.setVisibility(View.VISIBLE);
        // A fresh adapter over the activity's own list is set every time, so old and new rows are
        // drawn from the same list. Taps go to the activity.
        AgendaSessionAdapter adapter = new AgendaSessionAdapter(activity, R.layout.search_session_item_list, activity.sessions);
        adapter.setOnSessionClickListener(activity);
        activity.searchSessionsList.setAdapter(adapter);
    }
}
