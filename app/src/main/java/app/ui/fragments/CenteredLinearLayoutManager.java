package app.ui.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;

public class CenteredLinearLayoutManager extends SnappyLinearLayoutManager {
	
	public final AgendaFragment host;

	public CenteredLinearLayoutManager(final AgendaFragment fragment, final Context context, final int orientation, final boolean reverse) {
        super(context, orientation, reverse);
        host = fragment;
    }

	@Override
	public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
		g.r.a.b snapPreference = g.r.a.b.CENTER;
        g.r.a.a diff = new g.r.a.a(this);
		Context context =  recyclerView.getContext();
        g.r.a.d sp = new g.r.a.d(context);
        sp.a_4 = position;
        sp.p = diff;
        if (snapPreference != null) {
            sp.o = snapPreference;
        } 
        
        // All scroller settings are filled in before startSmoothScroll is called, and the scroller
        // targets the requested position.
        sp.r = 250;
        sp.s = 250;

		sp.u = 0;
        
        sp.v = 0;
        
        startSmoothScroll(sp);
        // The pager is moved only when it is not already on this position, which avoids a
        // redundant page change.
        if (host.agendaPager.getCurrentItem() != position)
        	host.agendaPager.setCurrentItem(position);
        // When a track adapter exists, it marks the new day as selected, redraws, and updates the
        // indicator from isScrollingToLive.
        if (host.trackAdapter != null) {
			host.trackAdapter.selectedDay = position;
			host.trackAdapter.notifyDataSetChanged();
			host.trackAdapter.setIndicatorVisible(host.isScrollingToLive);
		}
    }
}
