/*
 * Builds the property set for attendee analytics events and sends it through the tracker. The
 * constructor fixes the tracker and a set of property-name strings, and track_Favorite uses some
 * of those strings as JSON keys before passing the object to the tracker.
 */
package app.attendees;

import app.navigation.AnalyticsTracker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the tracker and the property labels used for attendee analytics.
 */
public final class AttendeeAnalytics{
    public final String attendeeDisplayNameLabel;
    public final String attendeeLabel;
    public final String attendeesLabel;
    public final String attendeeUserIdLabel;
    public final String attendeeUsernameLabel;
    public final String eventIdLabel;
    public final String keywordLabel ;
    public final String objectIdLabel;
    public final String objectNameLabel;
    public final String sourceLabel;
    public final AnalyticsTracker tracker;
    public final String typeLabel;

    public AttendeeAnalytics(AnalyticsTracker tracker) {
        // A null tracker is rejected before any field is set, because checkParameterIsNotNull
        // throws for a null value.
        if (tracker == null) {
            Intrinsics.checkParameterIsNotNull(tracker, "tracker");
            throw null;
        }

        this.tracker = tracker;
        this.eventIdLabel = "Event ID";
        this.typeLabel = "Type";
        this.keywordLabel = "Keyword";
        this.attendeeLabel = "Attendee";
        this.attendeesLabel = "Attendees";
        this.sourceLabel = "Source";
        this.attendeeDisplayNameLabel = "Attendee Display Name";
        this.attendeeUserIdLabel = "Attendee User ID";
        this.attendeeUsernameLabel = "Attendee Username";
        this.objectIdLabel = "Object ID";
        this.objectNameLabel = "Object Name";
    }

    /** A bookmark of an attendee, sent as a "Favorite" event of type Attendee. */
    public final void track_Favorite(String eventId, String attendeeId, String attendeeName) {
        // Any exception while building or sending the event is printed and dropped, so a failed
        // event never reaches the caller.
        try {
            JSONObject props = new JSONObject();
            props.put(eventIdLabel, eventId);
            // The Type property takes the value of attendeeLabel, so the sent event carries Type
            // "Attendee".
            props.put(typeLabel, attendeeLabel);
            // The org.json put with a null value removes the key, so a null attendeeId leaves no
            // Object ID property in the event.
            props.put(objectIdLabel, attendeeId);
            props.put(objectNameLabel, attendeeName);
            tracker.trackEvent("Favorite", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
