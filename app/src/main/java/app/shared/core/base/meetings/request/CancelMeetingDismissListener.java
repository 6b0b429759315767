/*
 * One shared instance is enough because the listener holds no state. The private constructor
 * forces callers to use INSTANCE, and a click only dismisses the dialog it came from.
 */
package app.shared.core.base.meetings.request;

import android.content.DialogInterface;

/**
 * "No" on the leave-the-request question: the question closes and the form stays as it was.
 */
public final class CancelMeetingDismissListener implements DialogInterface.OnClickListener {
    public static final CancelMeetingDismissListener INSTANCE = new CancelMeetingDismissListener();

    private CancelMeetingDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
