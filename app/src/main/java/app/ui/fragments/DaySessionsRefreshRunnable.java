/*
 * Runnable that only switches the day sessions fragment's refresh indicator on; it never stops the
 * indicator or starts a load itself.
 */
package app.ui.fragments;

/**
 * Turns on the swipe refresh spinner. It is posted to the view so it runs on the UI thread.
 */
public class DaySessionsRefreshRunnable implements Runnable {
    public final DaySessionsFragment fragment;

    public DaySessionsRefreshRunnable(DaySessionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
