package app.ui.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;

import app.ui.adapters.AgendaDaysAdapter;

/**
 * Keeps the day pager and the day filter in sync with each snapping scroll.
 */
public class PagerLinearLayoutManager extends SnappyLinearLayoutManager {
    public final MyAgendaFragment owner;

    public PagerLinearLayoutManager(MyAgendaFragment owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.y state, final int position) {
        // centre the target item with a fixed 250 ms scroll
        g.r.a.b snapType = g.r.a.b.CENTER;
        g.r.a.a vectorDetector = new g.r.a.a(this);
        Context context = recyclerView.getContext();
        g.r.a.d smoothScroller = new g.r.a.d(context);
        smoothScroller.a_4 = position;
        smoothScroller.p = vectorDetector;
        if (snapType != null) {
            smoothScroller.o = snapType;
        }
        smoothScroller.r = 250;
        smoothScroller.s = 250;
        smoothScroller.u = 0;
        smoothScroller.v = 0;
        b(smoothScroller);
        // The guard avoids redundant setCurrentItem calls, which can feed back into scrolling.
        if (owner.pager.getCurrentItem() != position) {
            owner.pager.setCurrentItem(position);
        }

        AgendaDaysAdapter filterAdapter = owner.filterAdapter;
        if (filterAdapter != null) {
            // Selection follows the scroll target, and the indicator then matches the expanded
            // state.
            filterAdapter.selectedDay = position;
            filterAdapter.a_4.a();
            owner.filterAdapter.setIndicatorVisible(owner.expanded);
        }

    }
}
