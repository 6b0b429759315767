/*
 * Reads the attendee id saved in the private "user-session" preferences. Returns an empty string
 * when nothing is stored, so callers never get null.
 */
package app.session;

import android.content.Context;

import app.android.modules.core.attendee.AttendeeIdSource;

public final class AttendeeIdProvider implements AttendeeIdSource {

    public final Context context;
    public final String prefsName;
    public final String attendeeIdKey;

    public AttendeeIdProvider(Context c) {
        this.context = c;
        // ScreenStateStore keeps its screen index in this same preferences file.
        this.prefsName = "user-session";
        this.attendeeIdKey = "KEY_ATTENDEE_ID";
    }

    public String getAttendeeId() {
        String attendee = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(attendeeIdKey, "");
        return attendee == null ? "" : attendee;
    }


}
