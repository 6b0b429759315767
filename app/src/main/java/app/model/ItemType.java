/*
 * Pairs each kind of item a user can bookmark with a fixed type name string, which callers read
 * through the public value field.
 */
package app.model;

/**
 * The kinds of item a user can bookmark, with the type name the server and the saved-items list use.
 */
public enum ItemType {
    SESSION("Session"),
    SPEAKERPROFILE("SpeakerProfile"),
    SPONSOR("Sponsor"),
    PARTNER("Partner"),
    EXHIBITOR("Exhibitor"),
    ATTENDEE("Attendee");

    public final String value;

    ItemType(String value) {
        this.value = value;
    }
}
