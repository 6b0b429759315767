package unnamed;

import android.view.View;

import app.attendees.AttendeeOptionsFragment;
import app.attendee.model.AttendeeModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This serves the attendee options sheet, where 0 sends a message and 1 requests a meeting. The
 * sheet is dismissed before the callback runs.
 */
public final class BottomSheetClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 message the attendee, 1 request a meeting
    public final int id;

    public BottomSheetClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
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
                        Unit result = (Unit) onMeetingSelected.invoke(attendeeModel);
                    }
                }
                return;
            }
            throw null;
        }
        ((AttendeeOptionsFragment) this.target).dismiss();
        AttendeeOptionsFragment attendeeOptionsFragment2 = (AttendeeOptionsFragment) this.target;
        AttendeeModel attendeeModel2 = attendeeOptionsFragment2.attendee;
        if (attendeeModel2 != null) {
            Function1 onMessageSelected = attendeeOptionsFragment2.onMessageSelected;
            if (onMessageSelected != null) {
                Unit result2 = (Unit) onMessageSelected.invoke(attendeeModel2);
            }
        }
    }
}
