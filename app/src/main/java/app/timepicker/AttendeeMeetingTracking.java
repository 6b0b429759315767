/*
 * Sends Mixpanel analytics events for attendee-to-attendee meeting screens and actions. Each
 * method gets the Mixpanel instance for the application and the environment token, builds a
 * JSONObject tagged with the event ID and the type "Attendee to Attendee", and tracks one named
 * event only while tracking is not opted out. Calls share no state besides the instance that
 * MixpanelAPI.getInstance returns, so they may be made in any order. A JSONException raised while
 * building properties is printed and swallowed, so callers never see a tracking failure.
 */
package app.timepicker;

import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Participant;
import com.brilatec.android.whitelabeled.attendeemeetings.models.TimeSlot;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttendeeMeetingTracking {
    /**
     * Callers need this instance for trackMeetingRequest, the only non-static method; the other
     * three methods are called on the class.
     */
    public static final AttendeeMeetingTracking INSTANCE = new AttendeeMeetingTracking();
    public static final String TAG;

    static {
        TAG = AttendeeMeetingTracking.class.getSimpleName();
    }

    /**
     * Throws NullPointerException if meeting is null; only trackMeetingRequest checks for that.
     */
    public static final void trackMeetingDetailsView(String eventId, Meeting meeting) {
        // The Mixpanel instance is fetched on every call rather than kept in a field.
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
        JSONObject properties = new JSONObject();
        try {
            properties.put("Event ID", eventId);
            properties.put("Type", "Attendee to Attendee");
            // Status is copied as the meeting reports it, and Owner records whether the current
            // user owns the meeting.
            properties.put("Status", meeting.getStatus());
            properties.put("Owner", meeting.isOwnedByMe());
            // Events are sent only while the Mixpanel instance reports tracking is not opted out.
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Meeting Details View", properties);
            }
            properties.toString();
        } catch (JSONException e) {
            // If a put throws, the event is skipped and the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the static methods, this one skips tracking entirely when meeting is null.
     */
    public final void trackMeetingRequest(String eventId, Meeting meeting, String source) {
        if (meeting != null) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
                JSONObject properties = new JSONObject();
                Participant participant;
                // Unlike the status-change event, this one carries no Meeting ID.
                properties.put("Type", "Attendee to Attendee");
                properties.put("Event ID", eventId);
                List<Participant> participants = meeting.getParticipants();
                // Only the first participant is taken as the invitee; a null or empty list gives
                // null invitee values.
                properties.put("Invitee ID", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getId());
                // Android's JSONObject.put removes the key when the value is null. So with no
                // participants, the four Invitee keys are left out of the event rather than sent
                // as nulls. Each field re-reads the list and re-checks the first participant on
                // its own.
                participants = meeting.getParticipants();
                properties.put("Invitee Name", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getFullName());
                participants = meeting.getParticipants();
                properties.put("Invitee Company", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getCompany());
                participants = meeting.getParticipants();
                properties.put("Invitee Title", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getTitle());
                // The requester is read once for each field. A null requester drops both Sender
                // keys from the event, in the same way.
                Participant requester = meeting.getRequester();
                properties.put("Sender Title", requester != null ? requester.getTitle() : null);
                requester = meeting.getRequester();
                properties.put("Sender Company", requester != null ? requester.getCompany() : null);
                TimeSlot time = meeting.getTime();
                // Records the slot's start value as "Day"; null when the meeting has no time.
                properties.put("Day", time != null ? time.getStarts() : null);
                // A null location or source also leaves its key out.
                properties.put("Location", meeting.getLocation());
                properties.put("Source", source);
                if (!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Meeting Request", properties);
                }
                properties.toString();
            } catch (JSONException e) {
                // Catching here means a failed property build skips only this event.
                e.printStackTrace();
            }
        }
    }

    /**
     * The Meeting ID key appears only in this event. Only the final tracking step depends on the
     * status. For example, status "rejected" with tracking allowed sends "Meeting Declined".
     * Status "pending" builds the same properties and sends nothing.
     */
    public static final void trackMeetingStatusChange(String eventId, Meeting meeting) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
        JSONObject properties = new JSONObject();
        try {
            Participant participant;
            properties.put("Event ID", eventId);
            properties.put("Type", "Attendee to Attendee");
            properties.put("Meeting ID", meeting.getId());
            List<Participant> participants = meeting.getParticipants();
            // Invitee and sender fields are filled the same way as in trackMeetingRequest, with
            // missing participants dropping their keys.
            properties.put("Invitee ID", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getId());
            participants = meeting.getParticipants();
            properties.put("Invitee Name", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getFullName());
            participants = meeting.getParticipants();
            properties.put("Invitee Company", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getCompany());
            participants = meeting.getParticipants();
            properties.put("Invitee Title", (participants == null || participants.isEmpty() || (participant = participants.get(0)) == null) ? null : participant.getTitle());
            Participant requester = meeting.getRequester();
            properties.put("Sender Company", requester != null ? requester.getCompany() : null);
            requester = meeting.getRequester();
            properties.put("Sender Title", requester != null ? requester.getTitle() : null);
            // A null status skips every branch, so no event is sent.
            String status = meeting.getStatus();
            if (status != null) {
                // Statuses other than accepted, canceled and rejected send nothing, though the
                // properties are still built.
                if (status.equals("accepted") && !mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Meeting Accepted", properties);
                } else if (status.equals("canceled") && !mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Meeting Canceled", properties);
                } else if (status.equals("rejected") && !mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Meeting Declined", properties);
                }
            }
            properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This event carries only the event ID and type, so it needs no meeting and cannot fail on
     * one.
     */
    public static final void trackMeetingsListView(String eventId) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(BrilatecApplication.instance, Environment.mixPanelToken);
        JSONObject properties = new JSONObject();
        try {
            properties.put("Event ID", eventId);
            properties.put("Type", "Attendee to Attendee");
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track("Meetings List View", properties);
            }
            properties.toString();
        } catch (JSONException e) {
            // Caught like the other methods. Here only a non-finite value could make put throw,
            // which a String event ID cannot be.
            e.printStackTrace();
        }
    }
}
