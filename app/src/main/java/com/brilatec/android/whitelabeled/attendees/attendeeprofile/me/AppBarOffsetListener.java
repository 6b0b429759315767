/*
 * On every offset change, reports to MyAttendeeProfileActivity.applyCollapsedStyle whether the app
 * bar is still short of fully collapsed.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import android.support.design.widget.AppBarLayout;

/**
 * Switches the profile header between its expanded and collapsed look as the app bar scrolls.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MyAttendeeProfileActivity activity;

    public AppBarOffsetListener(MyAttendeeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets run from 0 down to minus the scroll range. With a range of 300, an offset of
        // -299 still counts as expanded, and only -300 gives false.
        boolean expanded = Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
        MyAttendeeProfileActivity.applyCollapsedStyle(activity, expanded);
    }
}
