/*
 * When the finger lifts, asks the speakers scroll view to schedule its scroll-stop check.
 * Returning false leaves every touch unconsumed, so the scroll view still scrolls normally.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

public class SpeakerScrollTouchListener implements View.OnTouchListener {
    public final SpeakersFragment holder;

    public SpeakerScrollTouchListener(SpeakersFragment holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                holder.speakersScrollView.scheduleScrollStopCheck();
                break;

        }
        return false;
    }
}
