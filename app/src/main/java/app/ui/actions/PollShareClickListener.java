/*
 * Handles the share entry of a poll's popup by calling TimelinePollActivity. It holds the popup so
 * it can close it afterwards.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;

/**
 * Share entry of the poll popup menu: shares the poll, then closes the popup.
 */
public class PollShareClickListener implements View.OnClickListener {
    private final TimelinePollActivity activity;
    private final PopupWindow popup;

    public PollShareClickListener(TimelinePollActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.sharePoll();
        // Closing comes after sharePoll, so the popup stays on screen while the share call is
        // made.
        popup.dismiss();
    }
}
