/*
 * Runnable that turns on the session feed fragment's swipe-refresh indicator when run.
 */
package app.ui.actions;

public class RefreshRunnable implements Runnable {
    public final SessionFeedFragment fragment;

    public RefreshRunnable(SessionFeedFragment sessionFeedFragment) {
        fragment = sessionFeedFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
