/*
 * A single getter for the attendee id; implementations decide where it is read from.
 */
package app.android.modules.core.attendee;

/**
 * Where the signed-in user's attendee id for the current event is kept (app.session.AttendeeIdProvider).
 */
public interface AttendeeIdSource {
    String getAttendeeId();
}
