/*
 * A serializable snapshot of one agenda session: its identity, text, like and bookmark state,
 * start and end dates, day, track id and track. Each of the three constructors fills a different
 * subset of fields, leaving the others null, 0 or false. Setters cover everything except id and
 * name. The formatting methods turn the dates into display text with WeekdayDateFormat and
 * TimeFormat and return an empty string when the needed date is missing. isSessionLive compares
 * both dates with the current time.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import app.ui.widget.DateHelper;
import app.ui.widget.WeekdayDateFormat;
import app.ui.widget.TimeFormat;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Keep
public class SessionDetails implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the class shape
     * stays compatible.
     */
    public static final long serialVersionUID = -3373403584640781400L;

    public String id;
    public String name;
    public String location;
    public String description;
    public int likes;
    public boolean hasLiked;
    public boolean hasBookmarked;
    public Date startDate;
    public Date endDate;
    public String dayId;
    public String trackId;
    public AgendaTrack track;

    public SessionDetails(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SessionDetails(String id, String name, Date startDate, Date endDate, int likes, boolean hasLiked, boolean hasBookmarked) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.likes = likes;
        this.hasLiked = hasLiked;
        this.hasBookmarked = hasBookmarked;
    }

    public SessionDetails(String id, String name, String location, String description, Date startDate, Date endDate) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public boolean isHasBookmarked() {
        return hasBookmarked;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setHasBookmarked(boolean hasBookmarked) {
        this.hasBookmarked = hasBookmarked;
    }

    public String getDateFormatted() {
        if (startDate != null) {
            // A new formatter is built on every call, so no formatter instance is shared between
            // calls.
            SimpleDateFormat sdf = new WeekdayDateFormat();
            // Without an end date, only the start day is shown.
            if (endDate == null)
                return sdf.format(startDate);
            // A session within one day shows its date once. A session spanning days shows "start -
            // end", with both ends in the same weekday format.
            if (DateHelper.isSameDay(startDate, endDate)) {
                return sdf.format(startDate);
            } else {
                return sdf.format(startDate) + " - " + sdf.format(endDate);
            }
        }
        return "";
    }

    public String getTimeFormatted() {
        if (startDate != null) {
            SimpleDateFormat sdf = new TimeFormat();
            // Unlike getDateFormatted, this method shows a "start - end" range whenever both dates
            // exist, even when they fall on different days.
            if (endDate == null)
                return sdf.format(startDate);
            else
                return sdf.format(startDate) + " - " + sdf.format(endDate);
        }
        return "";
    }

    public String getEndTimeFormatted() {
        if (endDate != null) {
            SimpleDateFormat sdf = new TimeFormat();
            return sdf.format(endDate);
        }
        return "";
    }

    public String getStartTimeFormatted() {
        if (startDate != null) {
            SimpleDateFormat sdf = new TimeFormat();
            return sdf.format(startDate);
        }
        return "";
    }

    // Live when the current time lies strictly between start and end.
    public boolean isSessionLive(){
        Date now = Calendar.getInstance().getTime();
        // Both dates must be non-null here. Date.compareTo returns a negative, zero or positive
        // value, so the product is positive only when both comparisons have the same sign. With
        // start 10:00, now 11:00 and end 12:00, both comparisons are negative, so the result is
        // live. At 13:00, now.compareTo(endDate) turns positive, so the product is negative and
        // the result is not live. At exactly the start or end time, one comparison is 0, so the
        // session is not live.
        int startComparison = startDate.compareTo(now);

        return now.compareTo(endDate) * startComparison > 0;
    }

    public AgendaTrack getTrack() {
        return track;
    }

    public void setTrack(AgendaTrack track) {
        this.track = track;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
