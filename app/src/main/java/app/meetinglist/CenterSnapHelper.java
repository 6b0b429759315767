package app.meetinglist;

import android.support.v7.widget.RecyclerView;

import android.support.v7.widget.LinearSnapHelper;

public final class CenterSnapHelper extends LinearSnapHelper {
    // Never snaps to a negative position; falls back to the first item instead.
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // A negative target position is replaced with 0.
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY) < 0 ? 0 : super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
