/*
 * Dispatches the buttons of an attendee filter screen to the activity in target, chosen by id. Id
 * 0 goes back, 1 empties both tag selections and refreshes the counts, 2 and 3 launch the tag
 * picker for interests or skills with the current selection, and 4 returns the chosen filter. The
 * request codes passed to startActivityForResult are what the activity receives back with each
 * picker's result.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeFilterActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeTagSelectionActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeFilterClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 back, 1 clear, 2 pick interests, 3 pick skills, 4 apply
    public final int id;

    public AttendeeFilterClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            String eventId;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            ((AttendeeFilterActivity) this.target).setResultAndFinish();
                            return;
                        }
                        // An id outside 0 to 4 throws a NullPointerException on click.
                        throw null;
                    }
                    AttendeeFilterActivity activity = (AttendeeFilterActivity) this.target;
                    AttendeeTagSelectionActivity.IntentFactory intentFactory = AttendeeTagSelectionActivity.IntentFactory;
                    // Skills pair picker type 1000 with request code 2000, while interests below
                    // pair type 2000 with code 1000; each branch's two numbers must be changed
                    // together.
                    int type = 1000;
                    eventId = activity.eventId;
                    if (eventId != null) {
                        ArrayList selectedSkills = activity.selectedSkills;
                        activity.startActivityForResult(intentFactory.createIntent(activity, type, eventId, selectedSkills), 2000);
                        return;
                    }
                    // A null eventId raises the uninitialized-property error naming "eventId"
                    // instead of opening the picker.
                    Intrinsics.throwUninitializedPropertyAccessException("eventId");
                    throw null;
                }
                AttendeeFilterActivity activity = (AttendeeFilterActivity) this.target;
                AttendeeTagSelectionActivity.IntentFactory intentFactory = AttendeeTagSelectionActivity.IntentFactory;
                int type = 2000;
                eventId = activity.eventId;
                if (eventId != null) {
                    ArrayList selectedInterests = activity.selectedInterests;
                    activity.startActivityForResult(intentFactory.createIntent(activity, type, eventId, selectedInterests), 1000);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
            AttendeeFilterActivity activity = (AttendeeFilterActivity) this.target;
            // Both lists are cleared in place and only then is updateCountLabels called, so the
            // labels are refreshed after the lists change.
            activity.selectedInterests.clear();
            activity.selectedSkills.clear();
            activity.updateCountLabels();
            return;
        }
        ((AttendeeFilterActivity) this.target).onBackPressed();
    }
}
