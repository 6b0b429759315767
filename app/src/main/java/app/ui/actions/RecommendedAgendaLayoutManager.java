/*
 * A vertical list layout manager for RecommendedAgendaActivity. Its smooth scroll snaps the target
 * item to the center of the list. Each scroll request also moves the activity's pager to the same
 * index and marks that day as selected in the days adapter. List positions, pager pages and days
 * must therefore line up one to one.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;

public class RecommendedAgendaLayoutManager extends LinearLayoutManager {

    public final RecommendedAgendaActivity activity;

    public RecommendedAgendaLayoutManager(RecommendedAgendaActivity activity, Context context) {
        super(context, VERTICAL, false);
        this.activity = activity;
    }
    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        // Snap the target item to the center of the list.
        SnapType mode = SnapType.CENTER;
        LinearLayoutScrollVectorDetector callback = new LinearLayoutScrollVectorDetector(this);
        Context context = recyclerView.getContext();
        SnappySmoothScroller.Builder snappyLinearSmoothScroller = new SnappySmoothScroller.Builder();
        snappyLinearSmoothScroller.setPosition(position);
        snappyLinearSmoothScroller.setScrollVectorDetector(callback);
        if (mode != null) {
            snappyLinearSmoothScroller.setSnapType(mode);
        }

        // Seek and snap use the same duration, and zero start and end padding puts the item
        // exactly at the center.
        snappyLinearSmoothScroller.setSnapDuration(250);
        snappyLinearSmoothScroller.setSeekDuration(250);

        snappyLinearSmoothScroller.setSnapPaddingStart(0);
        snappyLinearSmoothScroller.setSnapPaddingEnd(0);

        final SnappySmoothScroller scroller = snappyLinearSmoothScroller.build(context);

        // The scroll is posted to the current thread's Looper, so it starts after this method
        // returns and after the pager and days adapter below have been updated.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                startSmoothScroll(scroller);
            }
        });

        // The pager is moved only when it is not already on that page.
        if (activity.pager.getCurrentItem() != position)
            activity.pager.setCurrentItem(position);

        // The days adapter may not exist yet. When it does, notifyDataSetChanged redraws the rows
        // so the new selectedDay shows.
        if (activity.daysAdapter != null) {
            activity.daysAdapter.selectedDay = position;
            activity.daysAdapter.notifyDataSetChanged();
        }
    }
}
