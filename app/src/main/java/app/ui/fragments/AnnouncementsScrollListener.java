/*
 * Keeps pull-to-refresh on the announcements list enabled only while the list is scrolled fully to
 * the top, so a downward swipe in mid-list scrolls instead of refreshing.
 */
package app.ui.fragments;

import android.widget.AbsListView;

public class AnnouncementsScrollListener implements AbsListView.OnScrollListener {
    public final AnnouncementsFragment fragment;
    public AnnouncementsScrollListener(AnnouncementsFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no child rows the enabled state is left unchanged.
        if (fragment.listView.getChildAt(0) != null) {
            fragment.refreshLayout.setEnabled(fragment.listView.getFirstVisiblePosition() == 0 && fragment.listView.getChildAt(0).getTop() == 0);
        }
    }
}
