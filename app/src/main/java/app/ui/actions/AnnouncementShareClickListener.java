/*
 * The listener is built with the popup it belongs to, so a tap closes exactly that popup.
 * sharePost runs first; if it throws, dismiss is never reached and the popup stays open.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;

/**
 * Share entry of the announcement popup menu: shares the post, then closes the popup.
 */
public class AnnouncementShareClickListener implements View.OnClickListener {
    private final com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails details;
    private final PopupWindow popup;

    public AnnouncementShareClickListener(com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails details, PopupWindow popup) {
        this.details = details;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        details.sharePost();
        popup.dismiss();
    }
}
