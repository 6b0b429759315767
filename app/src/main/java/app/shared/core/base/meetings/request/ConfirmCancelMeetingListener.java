/*
 * The dialog is dismissed before the activity finishes, so its window is closed rather than left
 * attached to a finishing activity. Which button was pressed is ignored.
 */
package app.shared.core.base.meetings.request;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" on the leave-the-request question: the request is dropped and the screen closes.
 */
public final class ConfirmCancelMeetingListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmCancelMeetingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
