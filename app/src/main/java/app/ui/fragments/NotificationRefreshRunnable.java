/*
 * Hides the notification fragment's pull-to-refresh spinner when run, so stopping it can be posted
 * as a task.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.fragments.NotificationFragment;

public class NotificationRefreshRunnable implements Runnable {
    public final NotificationFragment fragment;

    public NotificationRefreshRunnable(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
