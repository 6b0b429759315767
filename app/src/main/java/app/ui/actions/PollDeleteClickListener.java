/*
 * Handles the delete entry of a poll's popup by calling back into TimelinePollActivity. The popup
 * is kept so the tap can close it.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;

/**
 * Delete entry of the poll popup menu: asks for delete confirmation, then closes the popup.
 */
public class PollDeleteClickListener implements View.OnClickListener {
    private final TimelinePollActivity activity;
    private final PopupWindow popup;

    public PollDeleteClickListener(TimelinePollActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeletePost();
        // The popup closes right away. The confirmation and the delete itself are left to
        // confirmDeletePost.
        popup.dismiss();
    }
}
