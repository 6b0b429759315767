/*
 * Shows the users who reacted to a post, optionally limited to one reaction type, with
 * pull-to-refresh. onCreateView reads postId, eventId and the optional unicode reaction from the
 * arguments, binds the views and then calls loadReactors. The first load and every refresh both go
 * through loadReactors, whose callback replaces the reactor list and builds a new adapter on
 * success. The views must be bound before loadReactors runs, because it uses progressBar and its
 * callback uses swipeRefresh and listView.
 */
package app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Reactor;
import com.brilatec.android.core.widget.CustomSwipeToRefresh;
import com.brilatec.android.whitelabeled.widget.NestedScrollingListView;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.ReactorsTask;
import app.ui.adapters.ReactorsAdapter;

import java.util.ArrayList;

public class ReactorsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    public NestedScrollingListView listView;

    public Activity activity;
    public ProgressBar progressBar;

    public ReactorsAdapter adapter;

    public ArrayList<Reactor> reactors;
    public String postId;

    public String eventId;

    public CustomSwipeToRefresh swipeRefresh;
    /**
     * Stays null when the arguments have no unicode entry, and is passed unchanged to both the
     * task and the adapter.
     */
    public String reactionType = null;
    @Override
    public void onRefresh() {
        loadReactors();
        // The spinner is turned off after 100 ms whether or not the load has finished; the
        // callback turns it off again when the result arrives.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * Shows the progress bar and runs the fetch only when there is a connection. Offline, the bar
     * is hidden again and no callback fires.
     */
    public final void loadReactors() {
        // Each load creates its own task, and the callback reads that task's reactors field, so
        // one load's results are not mixed with another's.
        ReactorsTask task = new ReactorsTask(activity.getApplicationContext(), postId,1,reactionType);
        progressBar.setVisibility(View.VISIBLE);
        task.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(final boolean successful) {
                // Returns before touching any view if the fragment was detached while the fetch
                // ran.
                if (!isAdded())
                    return;
                swipeRefresh.setRefreshing(false);
                // The progress bar is hidden whether or not the load succeeded.
                progressBar.setVisibility(View.GONE);
                if (successful) {
                    reactors = task.reactors;
                    adapter = new ReactorsAdapter(activity,reactors,eventId, postId,reactionType);
                    listView.setAdapter(adapter);
                }
            }
        });
        if (hasInternet())
            task.fetchReactors();
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        postId = (String) getArguments().get("postId");

        eventId = (String) getArguments().get("eventId");
        if(getArguments().get("unicode") != null)
        {
            reactionType = (String) getArguments().get("unicode");
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.reactors_list, null);
        listView = (NestedScrollingListView) view.findViewById(R.id.list);
        swipeRefresh = (CustomSwipeToRefresh) view.findViewById(R.id.swipeRefresh);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        swipeRefresh.setOnRefreshListener(this);
        loadReactors();
        return view;
    }
}
