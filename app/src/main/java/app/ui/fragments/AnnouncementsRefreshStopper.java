/*
 * Runnable posted to the refresh layout that turns off the announcements swipe-refresh spinner
 * when it runs.
 */
package app.ui.fragments;

public class AnnouncementsRefreshStopper implements Runnable {

    public final AnnouncementsFragment fragment;

    public AnnouncementsRefreshStopper(AnnouncementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
