/*
 * Handles the delete entry of a timeline post's popup. The tap is forwarded to TimelinePostDetails
 * and the popup window is kept for closing.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;

/**
 * Delete entry of the post popup menu: asks for delete confirmation, then closes the popup.
 */
public class PostDeleteClickListener implements View.OnClickListener {
    public final TimelinePostDetails details;
    public final PopupWindow window;

    public PostDeleteClickListener(TimelinePostDetails activity, PopupWindow popup) {
        this.details = activity;
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        details.confirmDeletePost();
        // The popup is dismissed whatever confirmDeletePost does. Any dialog it raises is shown
        // separately from this menu.
        window.dismiss();
    }
}
