/*
 * Turns on the announcements fragment's refresh spinner when run as a Runnable.
 */
package app.ui.fragments;

public class RefreshRunnable implements Runnable {
    public final AnnouncementsFragment fragment;

    public RefreshRunnable(AnnouncementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
