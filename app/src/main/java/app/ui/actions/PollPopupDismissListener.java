/*
 * Dismisses the given popup when clicked; the poll activity passed to the constructor is not
 * stored.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;

public class PollPopupDismissListener implements View.OnClickListener {
    private final PopupWindow popup;

    public PollPopupDismissListener(TimelinePollActivity activity, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
