package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeFilterActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.AttendeeTagSelectionActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * These are buttons on the attendee filter screen, and the target must be an
 * AttendeeFilterActivity. Any id past 4 throws.
 */
public final class AttendeeFilterClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 back, 1 clear, 2 pick interests, 3 pick skills, 4 apply
    public final int id;

    public AttendeeFilterClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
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
                        throw null;
                    }
                    AttendeeFilterActivity attendeeFilterActivity = (AttendeeFilterActivity) this.target;
                    AttendeeTagSelectionActivity.IntentFactory intentFactory = AttendeeTagSelectionActivity.IntentFactory;
                    AttendeeFilterActivity attendeeFilterActivity2 = (AttendeeFilterActivity) this.target;
                    // The skills picker is opened with type 1000 and request code 2000. The
                    // interests picker below uses the swapped pair, with type 2000 and request
                    // code 1000. Any result handling has to match this crossing.
                    int type = 1000;
                    eventId = attendeeFilterActivity2.eventId;
                    if (eventId != null) {
                        ArrayList selectedSkills = attendeeFilterActivity.selectedSkills;
                        AttendeeFilterActivity attendeeFilterActivity3 = (AttendeeFilterActivity) this.target;
                        attendeeFilterActivity.startActivityForResult(intentFactory.createIntent(attendeeFilterActivity3, type, eventId, selectedSkills), 2000);
                        return;
                    }
                    // If the eventId has not been set, the click throws after the name is
                    // reported.
                    Intrinsics.throwUninitializedPropertyAccessException("eventId");
                    throw null;
                }
                AttendeeFilterActivity attendeeFilterActivity4 = (AttendeeFilterActivity) this.target;
                AttendeeTagSelectionActivity.IntentFactory intentFactory2 = AttendeeTagSelectionActivity.IntentFactory;
                AttendeeFilterActivity attendeeFilterActivity5 = (AttendeeFilterActivity) this.target;
                int interestsType = 2000;
                eventId = attendeeFilterActivity5.eventId;
                if (eventId != null) {
                    ArrayList selectedInterests = attendeeFilterActivity4.selectedInterests;
                    AttendeeFilterActivity attendeeFilterActivity6 = (AttendeeFilterActivity) this.target;
                    attendeeFilterActivity4.startActivityForResult(intentFactory2.createIntent(attendeeFilterActivity6, interestsType, eventId, selectedInterests), 1000);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventId");
                throw null;
            }
            AttendeeFilterActivity attendeeFilterActivity7 = (AttendeeFilterActivity) this.target;
            // Clear wipes both selections in place and then refreshes the counts. The screen stays
            // open and nothing is applied.
            attendeeFilterActivity7.selectedInterests.clear();
            attendeeFilterActivity7.selectedSkills.clear();
            attendeeFilterActivity7.updateCountLabels();
            return;
        }
        ((AttendeeFilterActivity) this.target).onBackPressed();
    }
}
