/*
 * Dispatches clicks on the tag selection screen. Action 0 calls handleDone on the stored activity,
 * action 1 finishes it, and any other code raises a NullPointerException through throw null.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeTagSelectionActivity;

public final class AttendeeTagSelectionClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * Held as Object and cast to AttendeeTagSelectionActivity on each click.
     */
    public final Object target;

    public AttendeeTagSelectionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((AttendeeTagSelectionActivity) this.target).handleDone();
        } else if (i == 1) {
            ((AttendeeTagSelectionActivity) this.target).finish();
        } else {
            throw null;
        }
    }
}
