/*
 * A layout manager that smooth-scrolls with the chosen item snapped to the centre. Each scroll
 * request also keeps the agenda fragment's pager and track adapter on the same position, so the
 * list, the pager and the day selection move together.
 */
package app.ui.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;

public class CenteredLinearLayoutManager extends SnappyLinearLayoutManager {
	
	public final AgendaFragment host;

	public CenteredLinearLayoutManager(final AgendaFragment fragment, final Context context, final int orientation, final boolean reverse) {
        super(context, orientation, reverse);
        host = fragment;
    }

	@Override
	public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
		// Because this local is always CENTER, the null check below always passes.
		SnapType snapPreference = SnapType.CENTER;
        LinearLayoutScrollVectorDetector diff = new LinearLayoutScrollVectorDetector(this);
		Context context =  recyclerView.getContext();
        SnappySmoothScroller.Builder sp = new SnappySmoothScroller.Builder();
        sp.setPosition(position);
        sp.setScrollVectorDetector(diff);
        if (snapPreference != null) {
            sp.setSnapType(snapPreference);
        } 
        
        sp.setSnapDuration(250);
        sp.setSeekDuration(250);

		sp.setSnapPaddingStart(0);
        
        sp.setSnapPaddingEnd(0);
        
        startSmoothScroll(sp.build(context));
        // The pager is moved only when it is not already on this position.
        if (host.agendaPager.getCurrentItem() != position)
        	host.agendaPager.setCurrentItem(position);
        // trackAdapter can be null. When it is set, it gets the new selected day, a full refresh
        // and the live indicator state taken from isScrollingToLive.
        if (host.trackAdapter != null) {
			host.trackAdapter.selectedDay = position;
			host.trackAdapter.notifyDataSetChanged();
			host.trackAdapter.setIndicatorVisible(host.isScrollingToLive);
		}
    }
}
