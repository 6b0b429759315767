/*
 * Holds an immutable attendee that Android can pass between components as a Parcelable. The
 * constructor stores eight fields, writeToParcel writes them in declaration order, and CREATOR
 * reads them back in that same order, so the write and read sequences must change together.
 * getName builds a display name from the name parts.
 */
package app.attendee.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attendee of the picker list (AttendeeSelectListFragment), handed back to its caller as the
 * "KEY_ATTENDEE" extra: the id schedules a meeting, the user id opens a message thread.
 */
public final class Attendee implements Parcelable {
    public final String attendeeId;
    public final String userId;
    public final String firstName;
    public final String lastName;
    public final String username;
    public final String fullName;
    public final String avatar;
    public final boolean isMessagingAllowed;

    public Attendee(String attendeeId, String userId, String firstName, String lastName, String username,
                    String fullName, String avatar, boolean isMessagingAllowed) {
        this.attendeeId = attendeeId;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.fullName = fullName;
        this.avatar = avatar;
        this.isMessagingAllowed = isMessagingAllowed;
    }

    public String getId() {
        return attendeeId;
    }

    public String getUserId() {
        return userId;
    }

    /** First and last name; the full name when neither is given. */
    public String getName() {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        // For example a first name of "Ann" with a null last name gives "Ann " and trims to "Ann".
        String name = (first + " " + last).trim();
        // When both parts are null or blank the trimmed name is empty, so fullName is used if
        // present; with fullName also null the empty string comes back, never null.
        return name.isEmpty() && fullName != null ? fullName : name;
    }

    public boolean isMessagingEnabled() {
        return isMessagingAllowed;
    }

    public boolean isPrivateMessagingEnabled() {
        return isMessagingAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(attendeeId);
        out.writeString(userId);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(username);
        out.writeString(fullName);
        out.writeString(avatar);
        // The flag is written as an int, and createFromParcel treats only 1 as true.
        out.writeInt(isMessagingAllowed ? 1 : 0);
    }

    public static final Creator<Attendee> CREATOR = new Creator<Attendee>() {
        @Override
        public Attendee createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the constructor's
            // parameter order, which matches the write order above.
            return new Attendee(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };
}
