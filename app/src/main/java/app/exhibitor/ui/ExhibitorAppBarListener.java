/*
 * Sets the toolbar title from the app bar's collapse state. When the bar is fully expanded the
 * title is cleared. When it is fully collapsed the title shows the activity's featureName.
 */
package app.exhibitor.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import app.ids.ViewIds;

import app.ui.widget.AppBarStateListener;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

/**
 *  Listen on collapsing app bar to show/hide toolbar's title
 */
public final class ExhibitorAppBarListener extends AppBarStateListener {

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Any State other than EXPANDED or COLLAPSED falls through the switch. The title then
        // keeps whatever the last full expand or collapse set.
        switch (state) {
            case EXPANDED:
                //Reset toolbar title
                Toolbar toolbar = (Toolbar) activity.findViewCached(ViewIds.toolbar);
                toolbar.setTitle(null);
                break;

            case COLLAPSED:
                Toolbar toolbarCollapsed = (Toolbar) activity.findViewCached(ViewIds.toolbar);
                // featureName is read at each collapse, so a later change to it shows up on the
                // next collapse.
                toolbarCollapsed.setTitle(activity.featureName);
                break;
        }
    }

    public ExhibitorAppBarListener(ExhibitorActivity activity) {
        this.activity = activity;
    }

    public final ExhibitorActivity activity;
}
