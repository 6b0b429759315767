/*
 * Routes a tap on the attendee options sheet to one of the sheet's two callbacks, chosen by the id
 * fixed at construction. Both branches cast target to AttendeeOptionsFragment and read its
 * attendee and callback fields when the tap happens, not when the listener is built, so values
 * assigned to the fragment later are the ones passed on.
 */
package unnamed;

import android.view.View;

import app.attendees.AttendeeOptionsFragment;
import app.attendee.model.AttendeeModel;
import kotlin.jvm.functions.Function1;

/**
 * This serves the attendee options sheet, where 0 sends a message and 1 requests a meeting. The
 * sheet is dismissed before the callback runs.
 */
public final class AttendeeOptionsClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast to AttendeeOptionsFragment on every click, so any other object makes
     * onClick throw a ClassCastException.
     */
    public final Object target;
    // selects the action: 0 message the attendee, 1 request a meeting
    public final int id;

    public AttendeeOptionsClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                ((AttendeeOptionsFragment) this.target).dismiss();
                AttendeeOptionsFragment attendeeOptionsFragment = (AttendeeOptionsFragment) this.target;
                AttendeeModel attendeeModel = attendeeOptionsFragment.attendee;
                // If there is no attendee or no callback, the click only closes the sheet.
                if (attendeeModel != null) {
                    Function1 onMeetingSelected = attendeeOptionsFragment.onMeetingSelected;
                    if (onMeetingSelected != null) {
                        onMeetingSelected.invoke(attendeeModel);
                    }
                }
                return;
            }
            // Any id other than 0 or 1 reaches throw null, which raises a NullPointerException.
            throw null;
        }
        ((AttendeeOptionsFragment) this.target).dismiss();
        // Same guards as the meeting branch: a missing attendee or onMessageSelected leaves the
        // tap as a plain close.
        AttendeeOptionsFragment attendeeOptionsFragment = (AttendeeOptionsFragment) this.target;
        AttendeeModel attendeeModel = attendeeOptionsFragment.attendee;
        if (attendeeModel != null) {
            Function1 onMessageSelected = attendeeOptionsFragment.onMessageSelected;
            if (onMessageSelected != null) {
                onMessageSelected.invoke(attendeeModel);
            }
        }
    }
}
