/*
 * Click handler for the share item in the post details popup. It calls back into the activity's
 * sharePost only while the activity holds a post.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;

/**
 * Shares the post, when there is one, and always closes the popup.
 */
public class TimelinePostShareClickListener implements View.OnClickListener {
    public final TimelinePostDetails details;
    public final PopupWindow window;

    public TimelinePostShareClickListener(TimelinePostDetails activity, PopupWindow popup) {
        this.details = activity;
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        // The post is read at tap time, so a post that loaded after the popup opened is still
        // shared.
        if(details.post != null) {
            details.sharePost();
        }
        // The popup is dismissed even when there is no post to share.
        window.dismiss();
    }
}
