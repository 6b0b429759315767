/*
 * Closes a popup window when its view is clicked; the details activity passed to the constructor
 * is not kept.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;

public class AnnouncementPopupDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    public AnnouncementPopupDismissListener(com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails details, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
