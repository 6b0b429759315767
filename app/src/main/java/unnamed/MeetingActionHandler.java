/*
 * Turns a tapped Meeting into navigation from the host fragment: id 0 opens the meeting details
 * screen and waits for a result, and id 1 opens a message thread with the other person in the
 * meeting. invoke checks the meeting argument first, so a null meeting is reported by name and
 * throws for either id. For the thread, the other person is chosen by ownership: the first listed
 * participant when the meeting is mine, otherwise the requester. Every path that finishes returns
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.Intent;

import app.meetinglist.MeetingsFragment;
import com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails.MeetingRequestDetailsActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Participant;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import java.util.List;
import android.support.v4.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This is a one-argument callback over a Meeting, and the target must be a MeetingsFragment.
 */
public final class MeetingActionHandler extends Lambda implements Function1 {

    public final Object target;
    // selects the action: 0 opens the meeting details, 1 opens a message thread
    public final int id;

    public MeetingActionHandler(int id, Object target) {
        // Passing 1 gives the Lambda base an arity of one, which matches Function1.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        if (i != 0) {
            Participant participant;
            if (i == 1) {
                Meeting meeting = (Meeting) obj;
                if (meeting == null) {
                    Intrinsics.checkParameterIsNotNull(meeting, "meeting");
                    throw null;
                }
                if (meeting.isOwnedByMe()) {
                    List participants = meeting.getParticipants();
                    if (participants != null && !participants.isEmpty()) {
                        participant = (Participant) participants.get(0);
                    } else {
                        participant = null;
                    }
                } else {
                    // When someone else owns the meeting, the requester is the one to message.
                    participant = meeting.getRequester();
                }
                Intent intent = new Intent(((MeetingsFragment) this.target).getActivity(), MessageThreadActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_EVENT_ID", meeting.getEventId());
                String userId;
                // With no participant, both userId and attendee_id go out as null extras.
                if (participant != null) {
                    userId = participant.getUserId();
                } else {
                    userId = null;
                }
                intent.putExtra("userId", userId);
                String id;
                // attendee_id takes the participant's own id and userId takes its user id, so the
                // two extras come from different fields.
                if (participant != null) {
                    id = participant.getId();
                } else {
                    id = null;
                }
                intent.putExtra("attendee_id", id);
                ((MeetingsFragment) this.target).startActivity(intent);
                return Unit.INSTANCE;
            }
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        Meeting meeting = (Meeting) obj;
        // Id 0 also needs a meeting, and a null one falls through to the report below and throws.
        if (meeting != null) {
            Intent intent = new Intent(((MeetingsFragment) this.target).getActivity(), MeetingRequestDetailsActivity.class);
            // The event id key here comes from a string resource, while the message intent uses
            // "KEY_EVENT_ID". The two screens expect different keys.
            intent.putExtra(((MeetingsFragment) this.target).getString(com.brilatec.android.elaraby.R.string.event_id), meeting.getEventId());
            // The meeting is passed to the details screen only by its id under KEY_MEETING_ID.
            intent.putExtra("KEY_MEETING_ID", meeting.getId());
            Fragment host = (MeetingsFragment) this.target;
            // Results are told apart by this code.
            host.startActivityForResult(intent, MeetingsFragment.MEETING_REQUEST_CODE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(meeting, "meeting");
        throw null;
    }
}
