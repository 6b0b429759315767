/*
 * Reacts only to the app bar's two end states. Any state in between falls to default and changes
 * nothing, so isFilterLocked keeps whatever the last end state set.
 */
package app.ui.actions;

import android.support.design.widget.AppBarLayout;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;

import app.ui.widget.AppBarStateListener;

/**
 * Ties the recommended agenda's day strip to the app bar: while it is expanded the strip is locked
 * visible (shown again if the list had hidden it); once collapsed, reaching the top of the list
 * may hide it (see RecommendedAgendaActivity.onTopStateChanged).
 */
public class AgendaOffsetListener extends AppBarStateListener {
    public final RecommendedAgendaActivity activity;

    public AgendaOffsetListener(RecommendedAgendaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        switch (state) {
            case EXPANDED:
                activity.isFilterLocked = true;
                // The lock is set before onTopStateChanged(false) runs, so that call already sees
                // the strip as locked.
                activity.onTopStateChanged(false);
                break;
            case COLLAPSED:
                activity.isFilterLocked = false;
                break;
            default:
                break;
        }
    }
}
