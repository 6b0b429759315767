/*
 * Immutable parcelable value describing a session through six strings: id, name, location, start
 * date, end date and track color. Instances cross Android component boundaries through
 * writeToParcel and ParcelCreator, which must keep the same field order. formatStartDate turns the
 * UTC start timestamp into display text via TimeFormat, and parseTrackColor converts the color
 * string to an int with a fallback. equals, hashCode and toString all cover every field.
 */
package app.attendee.model2;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.widget.TimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class AttendeeMutualSession implements Parcelable {

  public final String id;
  public final String name;
  public final String location;
  public final String startDate;
  public final String endDate;
  public final String trackColor;

  public AttendeeMutualSession(String id, String name, String location, String startDate, String endDate, String trackColor) {
    // A null argument throws before any field is set, so a constructed instance never holds a null
    // field.
    if (id == null) Intrinsics.checkParameterIsNotNull(id, "id");
    if (name == null) Intrinsics.checkParameterIsNotNull(name, "name");
    if (location == null) Intrinsics.checkParameterIsNotNull(location, "location");
    if (startDate == null) Intrinsics.checkParameterIsNotNull(startDate, "startDate");
    if (endDate == null) Intrinsics.checkParameterIsNotNull(endDate, "endDate");
    if (trackColor == null) Intrinsics.checkParameterIsNotNull(trackColor, "trackColor");
    this.id = id;
    this.name = name;
    this.location = location;
    this.startDate = startDate;
    this.endDate = endDate;
    this.trackColor = trackColor;
  }

  //region Parcelable ////////////////////////////////////////////////////////////////////////////

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (dest == null) Intrinsics.checkParameterIsNotNull(dest, "parcel");
    // Write order is the parcel format: createFromParcel reads the six strings back by position in
    // this same order, so reordering either side silently swaps fields.
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.location);
    dest.writeString(this.startDate);
    dest.writeString(this.endDate);
    dest.writeString(this.trackColor);
  }

  public static final Creator CREATOR = new ParcelCreator();

  public static final class ParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
      // A null string read from the parcel makes the constructor throw instead of yielding a
      // partial object.
      if (in == null) Intrinsics.checkParameterIsNotNull(in, "in");
      return new AttendeeMutualSession(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public Object[] newArray(int size) {
      return new AttendeeMutualSession[size];
    }
  }

  //endregion Parcelable /////////////////////////////////////////////////////////////////////////

  public final String formatStartDate() {
    String formattedDate = "";
    // The pattern is year-month-day, a literal T, then hours, minutes, seconds and milliseconds
    // with no zone suffix; forcing the zone to UTC reads the text as UTC whatever the device zone
    // is.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      // parse starts at the beginning and can ignore trailing text; text that does not match
      // throws ParseException, which is caught below, leaving formattedDate empty.
      Date date = simpleDateFormat.parse(startDate);
      if (date != null) {
        TimeFormat timeFormat = new TimeFormat();
        formattedDate = timeFormat.format(date);
      }
    } catch (Exception e) {
      // Any failure, including one from TimeFormat, is logged and swallowed, so the caller gets an
      // empty string.
      e.printStackTrace();
    }
    return formattedDate;
  }

  public final int parseTrackColor(int defaultColor) {
    // An empty string falls back to defaultColor. Otherwise Color.parseColor accepts forms like
    // "#FF8800" and throws IllegalArgumentException for unknown text, which this method does not
    // catch.
    return trackColor.length() > 0 ? Color.parseColor(trackColor) : defaultColor;
  }

  //region equals, hashCode & toString ///////////////////////////////////////////////////////////

  @Override
  public boolean equals(Object other) {
    return this == other
        || other instanceof AttendeeMutualSession
        && Intrinsics.areEqual(id, ((AttendeeMutualSession) other).id)
        && Intrinsics.areEqual(name, ((AttendeeMutualSession) other).name)
        && Intrinsics.areEqual(location, ((AttendeeMutualSession) other).location)
        && Intrinsics.areEqual(startDate, ((AttendeeMutualSession) other).startDate)
        && Intrinsics.areEqual(endDate, ((AttendeeMutualSession) other).endDate)
        && Intrinsics.areEqual(trackColor, ((AttendeeMutualSession) other).trackColor);
  }

  @Override
  public int hashCode() {
    // Combines the six field hashes with the usual 31 multiplier, in the same fields equals
    // compares. The null branches cannot apply to constructed instances.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
    result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
    result = 31 * result + (trackColor != null ? trackColor.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AttendeeMutualSession(" +
        "id=" + id + ", " +
        "name=" + name + ", " +
        "location=" + location + ", " +
        "startDate=" + startDate + ", " +
        "endDate=" + endDate + ", " +
        "trackColor=" + trackColor + ")";
  }

  //endregion equals, hashCode & toString ////////////////////////////////////////////////////////
}
