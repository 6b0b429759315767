/*
 * Touch listener that stops the parent view from intercepting the current gesture, so the touched
 * view keeps receiving it. Returning false leaves the event to the view's own handling.
 */
package app.ui.actions;

import android.view.MotionEvent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

public class ProfileTouchListener implements View.OnTouchListener {

    public ProfileTouchListener(MyProfileActivity profileActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
