/*
 * Runnable to post on a day sessions fragment's swipe layout; when it runs, it stops that
 * fragment's refresh spinner.
 */
package app.ui.fragments;

public class ListRefreshStopper implements Runnable {

    public final DaySessionsFragment fragment;

    public ListRefreshStopper(DaySessionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
