/*
 * Starts a scroll-stop check on the fragment's scroll view each time a finger lifts.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

public class ReleaseTouchListener implements View.OnTouchListener{
	
	public final PartnersPreviewFragment host;

	public ReleaseTouchListener(PartnersPreviewFragment host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
        if (action == MotionEvent.ACTION_UP)
        	host.scrollView.scheduleScrollStopCheck();
        // Returning false leaves the touch unconsumed, so the view still handles its own
        // scrolling.
        return false;
	}
}
