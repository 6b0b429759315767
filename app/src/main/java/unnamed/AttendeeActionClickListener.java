/*
 * Handles two buttons on an attendee profile fragment, chosen by id: 0 opens the profile of the
 * fragment's userId, and 1 schedules a meeting with the loaded attendee, both scoped to the
 * fragment's eventId. Each path does nothing when its person id is missing, but throws if eventId
 * is unset.
 */
package unnamed;

import android.view.View;

import app.attendee.profile.AttendeeProfileFragment;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeActionClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 opens the attendee profile, 1 schedules a meeting
    public final int id;

    public AttendeeActionClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        // Stays null when the fragment has no attendee loaded, so the meeting button does nothing
        // until one is.
        String attendeeId = null;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            AttendeeV2 attendee = ((AttendeeProfileFragment) this.target).attendee;
            if (attendee != null) {
                attendeeId = attendee.getAttendee_id();
            }
            if (attendeeId != null) {
                AttendeeProfileFragment attendeeProfileFragment = (AttendeeProfileFragment) this.target;
                String eventId = attendeeProfileFragment.eventId;
                if (eventId != null) {
                    attendeeProfileFragment.openScheduleMeeting(attendeeId, eventId);
                    return;
                }
                // A null eventId here raises the uninitialized-property error naming "eventId", so
                // it must be set before either button is clicked.
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
            return;
        }
        AttendeeProfileFragment profileFragment = (AttendeeProfileFragment) this.target;
        String userId = profileFragment.userId;
        // A null userId skips the action silently, unlike a null eventId.
        if (userId != null) {
            String eventId = profileFragment.eventId;
            if (eventId != null) {
                profileFragment.openAttendeeProfile(userId, eventId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
        }
    }
}
