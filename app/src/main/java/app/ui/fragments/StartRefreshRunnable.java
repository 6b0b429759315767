/*
 * Runnable that turns on the refresh spinner of the sponsors list fragment when run.
 */
package app.ui.fragments;

public class StartRefreshRunnable implements Runnable {
    public final SponsorsListFragment fragment;

    public StartRefreshRunnable(SponsorsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
