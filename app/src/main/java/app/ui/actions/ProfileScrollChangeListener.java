/*
 * Keeps pull-to-refresh on the profile screen usable only at the top. It is disabled as soon as
 * the parent scroll leaves position 0, and enabled again at the top only once everything is
 * loaded.
 */
package app.ui.actions;

import android.view.ViewTreeObserver;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

public class ProfileScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MyProfileActivity activity;

    public ProfileScrollChangeListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onScrollChanged() {
        if (activity.parentScroll.getScrollY() == 0) {
            if (activity.allLoaded) {
                activity.swipeRefresh.setEnabled(true);
            }
        } else {
            activity.swipeRefresh.setEnabled(false);
        }
    }
}
