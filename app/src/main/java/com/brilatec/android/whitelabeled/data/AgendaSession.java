/*
 * Holds one agenda session as a Realm object filled from JSON, with Gson names mapping the
 * speakers, speakers_count and data keys. Start and end arrive as ISO strings; getStartDate and
 * getEndDate parse them with Joda into cached Date fields, which the ended, live and buffer checks
 * compare with the current time. The formatted-text methods instead re-parse the strings with
 * SimpleDateFormat on each call and return an empty string when a parse throws. The public getters
 * and setters go through the realmGet$ and realmSet$ methods of the Realm proxy interface instead
 * of touching the fields.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.brilatec.android.whitelabeled.arch.database.RealmString;

import app.ui.widget.DateHelper;
import app.ui.widget.TimeFormat;
import app.ui.widget.WeekdayDateFormat;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_AgendaSessionRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Realm model for a session. The ISO start and end strings are the source; startDate and endDate
 * are parsed from them lazily and cached.
 */
@Keep
public class AgendaSession extends RealmObject implements com_brilatec_android_whitelabeled_data_AgendaSessionRealmProxyInterface {

    /**
     * The id is the Realm primary key, so it must be unique among stored sessions.
     */
    @PrimaryKey
    public String id;
    public String name;

    /** Picked in a list of sessions (linking a note); not stored or sent. */
    public transient boolean selected;
    public String location;
    /**
     * start_date and end_date keep the raw ISO strings, and every date check and formatted string
     * is derived from them.
     */
    public String start_date;
    public String end_date;
    /**
     * startDate and endDate stay null until getStartDate, getEndDate, setStartDate or setEndDate
     * fills them, so read them through those methods rather than directly.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Gson fills speakers_list from the JSON key "speakers"; its size is not tied to
     * speakers_count, which comes separately from "speakers_count".
     */
    @SerializedName("speakers")
    public RealmList<SpeakerPreview> speakers_list;
    @SerializedName("speakers_count")
    public int speakers_count;
    public String extraFields;
    public String eventId;
    public boolean bookmarked;
    public String agenda_day_id;
    public int bookmark_count;
    public String description;
    public RealmList<RealmString> trackIds;
    public RealmList<SessionSpeaker> speakerIds;
    public boolean hasRecommended;

    public String status;

    /**
     * Gson fills exhibitorData from the JSON key "data"; getTMap reads its tmap value.
     */
    @SerializedName("data")
    public ExhibitorData exhibitorData;

    public String getAgenda_day_id() {
        return realmGet$agenda_day_id();
    }

    public int getBookmark_count() {
        return realmGet$bookmark_count();
    }

    /**
     * getEndDate returns null when the end date is missing or fails to parse; such a session counts
     * as neither ended, live nor in its buffer.
     */
    public boolean isSessionEnded()
    {
        // The result depends on the device clock at call time, so it changes as time passes even
        // though no field changes.
        Date currentDate =  Calendar.getInstance().getTime();
        return getEndDate() != null && currentDate.after(getEndDate());
    }
    public boolean isSessionLive()
    {
        Date currentDate = new Date();
        return getEndDate() != null && currentDate.before(getEndDate()) && currentDate.after(getStartDate()) ;
    }
    public boolean isSessionLiveWith2HoursMargin()
    {
        Date currentDate =  Calendar.getInstance().getTime();
        Date sessionStartDate = getStartDate();
        // The window is two hours from the start, ignoring the end: a 10:00 start counts as live
        // from 10:00 until 12:00 exclusive.
        Date sessionEndDate = new Date(sessionStartDate.getTime() + 1000 * 60 *60* 2);
        // Both bounds are exclusive, so at exactly 10:00 or 12:00 this is false; getStartDate must
        // return a date here, because the start is not null-checked.
        return currentDate.after(sessionStartDate) && currentDate.before(sessionEndDate);
    }
    /**
     * True within 30 minutes on either side of the session: for 10:00 to 11:00 that means strictly
     * between 09:30 and 11:30.
     */
    public boolean isSessionBuffer()
    {
        if (getEndDate() == null) return false;
        Date currentDate = new Date();

        // Calendar.add rolls over hours and days in the default time zone, so an end of 23:45
        // becomes 00:15 on the next day.
        Calendar endC = Calendar.getInstance();
        endC.setTime(getEndDate());
        endC.add(Calendar.MINUTE, 30);

        Calendar startC = Calendar.getInstance();
        startC.setTime(getStartDate());
        startC.add(Calendar.MINUTE, -30);

        return currentDate.before(endC.getTime()) && currentDate.after(startC.getTime()) ;
    }

    public String getDateFormatted() {
        String dateFormatted = "";
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
        // SimpleDateFormat stops parsing at the seconds, so timezone suffixes on the strings are
        // ignored here, unlike the Joda parsing in getStartDate.
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

        try {
            // End is parsed before start inside the same try, so an end string that is missing or
            // fails to parse sends control to the catch, and the method returns the empty string
            // even when the start is valid.
            Date end = formatter.parse(realmGet$end_date());
            Date start = formatter.parse(realmGet$start_date());
            if (start != null) {
                SimpleDateFormat sdf = new WeekdayDateFormat();
                if (end != null) {
                    // A session within one day shows a single date; one spanning days shows "start
                    // - end".
                    if (DateHelper.isSameDay(start, end)) {
                        return sdf.format(start);
                    } else {
                        return sdf.format(start) + " - " + sdf.format(end);
                    }
                } else {
                    return sdf.format(start);
                }
            }

        } catch (Exception e) {
            //cant parse date
        }
        // Reached only when a parse threw, which leaves the empty string.
        return dateFormatted;


    }

    public String getTimeFormatted() {
        String timeFormatted = "";
        // The pattern has no zone field, so the digits are read as local time in the device's
        // default zone.
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

        try {
            // Both strings are parsed even though end is used only when the cached endDate is set,
            // so an unparseable end string also gives the empty string.
            Date end = formatter.parse(realmGet$end_date());
            Date start = formatter.parse(realmGet$start_date());
            if (start != null) {
                SimpleDateFormat sdf = new TimeFormat();
                // This checks the cached endDate, not the parsed string, so before getEndDate or
                // setEndDate runs only the start time is shown.
                if (realmGet$endDate() != null) {
                    return sdf.format(start) + " - " + sdf.format(end);
                } else {
                    return sdf.format(start);
                }
            }

        } catch (Exception e) {
            //cant parse date
        }
        // Returns an empty string when the start is missing or unparseable, because the exception
        // is swallowed.
        return timeFormatted;


    }


    public String getStartTimeFormatted() {
        String timeFormatted = "";
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

        try {

            // Only the start string is parsed, so this works for sessions that have no end.
            Date start = formatter.parse(realmGet$start_date());
            if (start != null) {
                SimpleDateFormat sdf = new TimeFormat();
                return sdf.format(start);

            }

        } catch (Exception e) {
            //cant parse date
        }
        return timeFormatted;


    }
    public String getEndTimeFormatted() {
        String timeFormatted = "";
        String datePattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);

        try {

            // Mirrors getStartTimeFormatted for the end string; a missing or unparseable end gives
            // the empty string.
            Date end = formatter.parse(realmGet$end_date());
            if (end != null) {
                SimpleDateFormat sdf = new TimeFormat();
                return sdf.format(end);

            }

        } catch (Exception e) {
            //cant parse date
        }
        return timeFormatted;


    }



    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Only the local flag changes; bookmark_count keeps the value it was loaded with.
     */
    public void setBookmarked(boolean bookmarked) {
        realmSet$bookmarked(bookmarked);
    }

    public boolean isBookmarked() {
        return realmGet$bookmarked();
    }


    public RealmList<SessionSpeaker> getSpeakerIds() {
        return realmGet$speakerIds();
    }

    public void setSpeakerIds(RealmList<SessionSpeaker> speakerIds) {
        realmSet$speakerIds(speakerIds);
    }

    public RealmList<RealmString> getTrackIds() {
        return realmGet$trackIds();
    }

    public void setTrackIds(RealmList<RealmString> trackIds) {
        realmSet$trackIds(trackIds);
    }

    public String getExtraFields() {
        return realmGet$extraFields();
    }

    public void setExtraFields(String extraFields) {
        realmSet$extraFields(extraFields);
    }

    public boolean isHasRecommended() {
        return realmGet$hasRecommended();
    }

    public void setHasRecommended(boolean hasRecommendations) {
        realmSet$hasRecommended(hasRecommendations);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Returns the stored speakers_count, which setSpeakersCount can overwrite; it is not counted
     * from speakers_list.
     */
    public int getSpeakersCount() {
        return realmGet$speakers_count();
    }

    /**
     * The parsed end is cached on first access; later edits to end_date are not reflected until
     * setEndDate is called.
     */
    public Date getEndDate() {
        try {
            if (realmGet$endDate() == null) {
                // When parsing fails the cache stays null, so every later call tries the parse
                // again and prints another stack trace. dateTimeParser accepts an offset such as
                // +02:00 and turns the string into the matching instant.
                realmSet$endDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$end_date()).toDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realmGet$endDate();
    }

    public Date getStartDate() {
        try {
            if (realmGet$startDate() == null) {
                // Uses the same caching as getEndDate; a null or unparseable start_date leaves
                // startDate null.
                realmSet$startDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$start_date()).toDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realmGet$startDate();
    }

    public void setSpeakersCount(int count) {
        realmSet$speakers_count(count);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Unlike getEndDate, this always re-parses, refreshing the cache after end_date changes.
     */
    public void setEndDate() {
        try {
            // If parsing throws, realmSet$endDate is never reached, so the previously cached value
            // stays in place instead of being cleared.
            realmSet$endDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$end_date()).toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStartDate() {
        try {
            // Works like setEndDate for the start: a failed parse keeps the previous startDate.
            realmSet$startDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$start_date()).toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTMap(){

        // Sessions without exhibitor data yield an empty string, never null.
        if(realmGet$exhibitorData()!=null) return realmGet$exhibitorData().tmap;
        // When exhibitor data exists, tmap is returned exactly as stored, so the result depends on
        // that field.
        return "";
    }


    //<editor-fold desc="getters and setters by proxy">
    @Override
    public String realmGet$id() {
        // On an unmanaged object these accessors read and write the plain fields; because the
        // public methods above call them rather than the fields, a managed Realm proxy that
        // overrides them reads from the database instead.
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String realmGet$end_date() {
        return end_date;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public String realmGet$start_date() {
        return start_date;

    }

    @Override
    public void realmSet$start_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public RealmList<SpeakerPreview> realmGet$speakers_list() {
        return speakers_list;
    }

    @Override
    public void realmSet$speakers_list(RealmList speakers_list) {
        this.speakers_list = speakers_list;
    }

    @Override
    public int realmGet$speakers_count() {
        return speakers_count;
    }

    @Override
    public void realmSet$speakers_count(int speakers_count) {
        this.speakers_count = speakers_count;
    }

    @Override
    public String realmGet$extraFields() {
        return extraFields;
    }

    @Override
    public void realmSet$extraFields(String extraFields) {
        this.extraFields = extraFields;
    }

    @Override
    public boolean realmGet$bookmarked() {
        return bookmarked;
    }

    @Override
    public void realmSet$bookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public String realmGet$agenda_day_id() {
        return agenda_day_id;
    }

    @Override
    public void realmSet$agenda_day_id(String agenda_day_id) {
        this.agenda_day_id = agenda_day_id;
    }

    @Override
    public int realmGet$bookmark_count() {
        return bookmark_count;
    }

    @Override
    public void realmSet$bookmark_count(int bookmark_count) {
        this.bookmark_count = bookmark_count;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public RealmList<RealmString> realmGet$trackIds() {
        return trackIds;
    }

    @Override
    public void realmSet$trackIds(RealmList trackIds) {
        this.trackIds = trackIds;
    }

    @Override
    public boolean realmGet$hasRecommended() {
        return hasRecommended;
    }

    @Override
    public void realmSet$hasRecommended(boolean hasRecommended) {
        this.hasRecommended = hasRecommended;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    /**
     * Writing null here makes the next getStartDate call parse start_date again.
     */
    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public RealmList<SessionSpeaker> realmGet$speakerIds() {
        return speakerIds;
    }

    @Override
    public void realmSet$speakerIds(RealmList speakerIds) {
        this.speakerIds = speakerIds;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    /**
     * Writing null here makes the next getEndDate call parse end_date again, which is a second way
     * to refresh the cache besides setEndDate.
     */
    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }



    @Override
    public ExhibitorData realmGet$exhibitorData() {return exhibitorData;}

    @Override
    public void realmSet$exhibitorData(ExhibitorData exhibitorData) {this.exhibitorData = exhibitorData;}

    //</editor-fold>


}
