/*
 * Snaps the report strip after scrolling stops. It finds the child whose centre lies closest to
 * the visible middle and asks the scroll view to centre that child.
 */
package app.common.core.base.activities;

import com.brilatec.android.whitelabeled.activities.ReportDetailsActivity;
import com.brilatec.android.whitelabeled.widget.CenterLockHorizontalScrollView;

/**
 * When the user's fling of the reports strip comes to rest, the report nearest the middle of the
 * screen is centred.
 */
public class ReportScrollStopListener implements CenterLockHorizontalScrollView.OnScrollStopListener {
    public final ReportDetailsActivity activity;

    public ReportScrollStopListener(ReportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStop() {
        CenterLockHorizontalScrollView scrollView = activity.scrollView;
        android.view.ViewGroup items = (android.view.ViewGroup) scrollView.getChildAt(0);
        if (items == null || items.getChildCount() == 0) return;
        // Middle in content coordinates: scrollX 300 and width 1080 give 840, so an item at left
        // 600 with width 400 (centre 800) is 40 away.
        int middle = scrollView.getScrollX() + scrollView.getWidth() / 2;
        int nearest = 0;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View item = items.getChildAt(i);
            int distance = Math.abs(item.getLeft() + item.getWidth() / 2 - middle);
            // Strict less-than, so on a tie the earlier item wins.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        // Passes the child's index, not a pixel offset, to the scroll view.
        scrollView.scrollToItem(nearest, true);
    }
}
