package app.ui.fragments;

/**
 * Posted task that stops the agenda sessions refresh spinner.
 */
public class ListRefreshStopper implements Runnable {

    public final AgendaSessionsFragment fragment;

    public ListRefreshStopper(AgendaSessionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
