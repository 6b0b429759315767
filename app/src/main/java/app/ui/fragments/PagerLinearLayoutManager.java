/*
 * Replaces the snappy layout manager's smooth scroll with a fixed 250 ms scroll that centres the
 * target item. It then keeps the owning agenda fragment in step with that scroll: the fragment's
 * pager moves to the same position, and its day-filter adapter is marked with the selected day.
 */
package app.ui.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;

import app.ui.adapters.AgendaDaysAdapter;

public class PagerLinearLayoutManager extends SnappyLinearLayoutManager {
    public final MyAgendaFragment owner;

    public PagerLinearLayoutManager(MyAgendaFragment owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // centre the target item with a fixed 250 ms scroll
        SnapType snapType = SnapType.CENTER;
        LinearLayoutScrollVectorDetector vectorDetector = new LinearLayoutScrollVectorDetector(this);
        Context context = recyclerView.getContext();
        SnappySmoothScroller.Builder smoothScroller = new SnappySmoothScroller.Builder();
        smoothScroller.setPosition(position);
        smoothScroller.setScrollVectorDetector(vectorDetector);
        if (snapType != null) {
            smoothScroller.setSnapType(snapType);
        }
        smoothScroller.setSnapDuration(250);
        smoothScroller.setSeekDuration(250);
        smoothScroller.setSnapPaddingStart(0);
        smoothScroller.setSnapPaddingEnd(0);
        startSmoothScroll(smoothScroller.build(context));
        // This only moves the pager when it is not already on the target position, so a scroll to
        // the current page does not set the pager again.
        if (owner.pager.getCurrentItem() != position) {
            owner.pager.setCurrentItem(position);
        }

        // The filter adapter may not exist yet. When it does, the selected day is set to the
        // scrolled-to position and the list is redrawn. The indicator is shown only while the
        // owner's expanded flag is true.
        AgendaDaysAdapter filterAdapter = owner.filterAdapter;
        if (filterAdapter != null) {
            filterAdapter.selectedDay = position;
            filterAdapter.notifyDataSetChanged();
            owner.filterAdapter.setIndicatorVisible(owner.expanded);
        }

    }
}
