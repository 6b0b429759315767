/*
 * Routes a click to the attendee profile screen. The constructor stores an action code, the
 * activity and the attendee, and onClick casts both back to open the attendee's image through
 * MyAttendeeProfileActivity.showImage. Codes 0 and 1 take the same path, and any other code
 * throws.
 */
package unnamed;

import android.view.View;

import app.attendee.model.AttendeeModel;

import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;

public final class AttendeeProfileClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    public final Object target;
    /**
     * Cast to AttendeeModel only when a click arrives, so its imageUrl is read at click time.
     */
    public final Object item;

    public AttendeeProfileClickListener(int action, Object target, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            MyAttendeeProfileActivity.showImage((MyAttendeeProfileActivity) this.target, ((AttendeeModel) this.item).imageUrl);
        } else if (i == 1) {
            MyAttendeeProfileActivity.showImage((MyAttendeeProfileActivity) this.target, ((AttendeeModel) this.item).imageUrl);
        } else {
            // throw null raises a NullPointerException for an unknown action code.
            throw null;
        }
    }
}
