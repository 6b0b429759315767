/*
 * Runnable that scrolls the profile's parent view to the top, shows the ticket list and installs a
 * scroll listener. That listener loads the next ticket page when the bottom is reached.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;
import com.brilatec.android.whitelabeled.widget.EndlessScrollView;

public class ProfileScrollSetup implements Runnable {
    public final MyProfileActivity activity;

    public ProfileScrollSetup(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void run() {
        activity.parentScroll.fullScroll(View.FOCUS_UP);
        activity.ticketList.setVisibility(View.VISIBLE);
        activity.parentScroll.setScrollViewListener(new EndlessScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldX, int oldY) {
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // Zero means the last child's bottom edge meets the visible bottom. For example, a
                // bottom of 2000, height 800 and scrollY 1200 give 2000 - 2000 = 0.
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                if (diff == 0) {
                    if (activity.hasMore) {
                        // hasMore is cleared before the page request, so further scroll events at
                        // the bottom request no other page until hasMore is set again.
                        activity.hasMore = false;
                        activity.page++;
                        try {
                            activity.loadTicketPage(activity.page, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
