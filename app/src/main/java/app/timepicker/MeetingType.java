/*
 * Two meeting kinds, each holding a fixed label string.
 */
package app.timepicker;

public enum MeetingType {
    EXHIBITOR(
            "ExhibitorMeeting"), ATTENDEE("AttendeeMeeting");

    public final String label;

    MeetingType(String label) {
        this.label = label;
    }
}
