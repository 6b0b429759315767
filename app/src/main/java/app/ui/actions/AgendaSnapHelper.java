/*
 * Everything except the choice of target position comes from LinearSnapHelper. Any negative
 * target, not only -1, becomes 0, and targets of 0 or more pass through unchanged.
 */
package app.ui.actions;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;

/**
 * Snaps the recommended agenda's day strip to the nearest day after a fling.
 */
public class AgendaSnapHelper extends LinearSnapHelper {
    public final RecommendedAgendaActivity activity;

    public AgendaSnapHelper(RecommendedAgendaActivity activity) {
        this.activity = activity;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // A fling before the first day snaps to day 0 rather than to position -1.
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        return target < 0 ? 0 : target;
    }
}
