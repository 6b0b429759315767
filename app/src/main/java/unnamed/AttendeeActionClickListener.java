package unnamed;

import android.view.View;

import app.attendee.profile.AttendeeProfileFragment;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import kotlin.jvm.internal.Intrinsics;

/**
 * These are actions on the attendee profile, and the target must be an AttendeeProfileFragment.
 */
public final class AttendeeActionClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 opens the attendee profile, 1 schedules a meeting
    public final int id;

    public AttendeeActionClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        String str = null;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            AttendeeV2 attendee = ((AttendeeProfileFragment) this.target).attendee;
            if (attendee != null) {
                str = attendee.getAttendee_id();
            }
            // If the attendee or its id is missing, scheduling a meeting does nothing at all. A
            // missing eventId, though, throws.
            if (str != null) {
                AttendeeProfileFragment attendeeProfileFragment = (AttendeeProfileFragment) this.target;
                String eventId = attendeeProfileFragment.eventId;
                if (eventId != null) {
                    attendeeProfileFragment.openScheduleMeeting(str, eventId);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
            return;
        }
        AttendeeProfileFragment attendeeProfileFragment2 = (AttendeeProfileFragment) this.target;
        String userId = attendeeProfileFragment2.userId;
        // A null userId makes the profile click a no-op.
        if (userId != null) {
            String eventId2 = attendeeProfileFragment2.eventId;
            if (eventId2 != null) {
                attendeeProfileFragment2.openAttendeeProfile(userId, eventId2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
        }
    }
}
