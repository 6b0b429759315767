/*
 * Touch listener that asks the report scroller to schedule its scroll-stop check when a finger
 * lifts. It never consumes the touch, so the scroller still handles scrolling itself.
 */
package app.ui.actions;

import android.view.MotionEvent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.ReportDetailsActivity;

public class ReportTouchListener implements View.OnTouchListener {
    public final ReportDetailsActivity activity;

    public ReportTouchListener(ReportDetailsActivity reportDetailsActivity) {
        activity = reportDetailsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.scrollView.scheduleScrollStopCheck();
            return false;
        }
        return false;
    }
}
