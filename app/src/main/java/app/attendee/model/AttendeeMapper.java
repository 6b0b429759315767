/*
 * Converts remote attendee records into the app's Attendee model by calling each record's own
 * toAttendee; the repository uses it inside its Rx map steps.
 */
package app.attendee.model;

import app.attendee.model2.Attendee;

import com.brilatec.android.whitelabeled.attendees.data.AttendeeRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the api's attendees into the app's.
 */
public final class AttendeeMapper {

    public Attendee map(AttendeeRemote remote) {
        return remote.toAttendee();
    }

    /**
     * Builds a new list in the input's order, one Attendee per remote, so an empty page gives an
     * empty list.
     */
    public List<Attendee> map(List<AttendeeRemote> remotes) {
        List<Attendee> attendees = new ArrayList<>();
        for (AttendeeRemote remote : remotes) {
            attendees.add(remote.toAttendee());
        }
        return attendees;
    }
}
