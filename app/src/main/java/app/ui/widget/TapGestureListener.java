/*
 * Gesture listener that reports every single tap-up as handled, which makes the detector return
 * true for taps.
 */
package app.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public TapGestureListener(RecyclerTouchListener listener) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
