/*
 * On finger lift, asks the sponsors scroll view to check whether scrolling has stopped; returning
 * false leaves the touch unconsumed so the view still scrolls normally.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

public class TouchUpListener implements View.OnTouchListener {
    public final SponsorsPreviewFragment host;

    public TouchUpListener(SponsorsPreviewFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.sponsorsScrollView.scheduleScrollStopCheck();
        }
        return false;
    }
}
