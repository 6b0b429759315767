/*
 * Models one event as Gson reads it from JSON and Realm stores it, keyed by id, and turns its
 * start and end strings into Dates, state checks and display text. starts_at and ends_at are the
 * source of every date. getStartDate and getEndDate parse them again with Joda-Time on each call,
 * while getFromattedStartDate/getFromattedEndDate and setFormattedStartDate/setFormattedEndDate
 * cache a parse in the startDate and endDate fields. The formatting methods parse the same strings
 * a third way, with SimpleDateFormat; the two date-range ones choose their layout from the Joda
 * results. Every parse failure is caught and printed, never thrown.
 */
package com.brilatec.android.whitelabeled.data;

import android.content.Context;
import android.support.annotation.Keep;

import com.brilatec.android.elaraby.R;

import app.ui.widget.DateHelper;
import app.ui.widget.TimeFormat;
import app.ui.widget.WeekdayDateFormat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_brilatec_android_whitelabeled_data_EventApiV2RealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import org.joda.time.format.ISODateTimeFormat;

@Keep
public class EventApiV2 extends RealmObject implements Serializable, com_brilatec_android_whitelabeled_data_EventApiV2RealmProxyInterface{
    /**
     * Primary key, so Realm keeps one stored event per id.
     */
    @PrimaryKey
    public String id;


    public String name;

    public String description;

    /**
     * Every start Date below is parsed from this string; the formatting methods need it to begin
     * in the yyyy-MM-dd'T'HH:mm:ss form.
     */
    public String starts_at;

    /**
     * Read the same way as starts_at. It may be null, which the formatting methods print as an
     * open-ended start with no end part.
     */
    public String ends_at;

    public String hashtag;

    public String website;

    public String twitter_username;

    public String facebook_url;

    public Avatar avatar;

    public Avatar cover ;

    public String city;

    public String country;

    public String address;

    /**
     * A primitive double, so an event without coordinates keeps 0.0 here, not NaN.
     */
    public double latitude;

    public double longitude;

    public String video_url;

    public String created_at;

    /**
     * Kept as text and only handed out by getTimezone; none of the date parsing here uses it.
     */
    public String timezone_offset;

    /**
     * Gson can build objects through this no-argument constructor, so fields missing from the JSON
     * keep Java defaults: null for strings and 0 for numbers.
     */
    public EventApiV2() {
        // Attach the managed proxy to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getPrivacyNumber() {
        return realmGet$privacyNumber();
    }

    @SerializedName("privacy_number")

    public int privacyNumber;

    /**
     * Read from the JSON key time_status. No method here derives it from the dates, so it can
     * disagree with isAlive or isEnded.
     */
    @SerializedName("time_status")
    public String timeState;

    /**
     * Cache for the parsed start, empty until getFromattedStartDate or setFormattedStartDate fills
     * it; getStartDate neither reads nor writes it.
     */
    public Date startDate;

    /**
     * Cache for the parsed end, filled the same way by the end-date methods.
     */
    public Date endDate;

    /**
     * True only while now lies strictly between start and end; false when either date is missing
     * or fails to parse.
     */
    public boolean isAlive(){
        // Now is read once, so both bounds are compared against the same instant, though each
        // getter call parses its string again.
        Date curDate = new Date();
        return getEndDate() != null && getStartDate() != null && (curDate.before(getEndDate()))&&(curDate.after(getStartDate()));
    }

    /**
     * Parses ends_at each time it is called; an event whose end date is missing or fails to parse
     * has not ended.
     */
    public boolean isEnded(){
        Date curDate = new Date();
        return getEndDate() != null && curDate.after(getEndDate());

    }

    /**
     * Parses ends_at with Joda's ISO parser. An offset in the string fixes the instant; without
     * one the default zone is used. A malformed string or any other exception is printed and gives
     * null.
     */
    public Date getEndDate() {
        Date date = null;
        try {
            date = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(realmGet$ends_at()).toDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same as getEndDate but for starts_at: parsed on every call and null on any failure.
     */
    public Date getStartDate() {
        Date date = null;
        try {
            date = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(realmGet$starts_at()).toDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setTimeState(String timeState) {
        realmSet$timeState(timeState);
    }

    public String getTimeState() {
        return realmGet$timeState();
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns description under another name. Likewise getFbPage, getTwitterAccount, getLocation
     * and getTimezone return facebook_url, twitter_username, address and timezone_offset.
     */
    public String getInfo() {
        return realmGet$description();
    }

    public String getHashtag() {
        return realmGet$hashtag();
    }

    public void setHashtag(String hashtag) {
        realmSet$hashtag(hashtag);
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public void setWebsite(String website) {
        realmSet$website(website);
    }

    public String getTwitterAccount() {
        return realmGet$twitter_username();
    }

    public String getFbPage() {
        return realmGet$facebook_url();
    }


    public String getLocation() {
        return realmGet$address();
    }

    /**
     * Returns null only when a coordinate is NaN. An event whose data had no coordinates keeps 0.0
     * for both and gets a point at 0, 0.
     */
    public LatLonPoint getLocationCoordinate() {
        if (!(Double.isNaN(getLatitude()) || Double.isNaN(getLongitude())))
            return new LatLonPoint(getLatitude(), getLongitude());
        else
            return null;
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
       realmSet$country(country);
    }


    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getVideoUrl() {
        return realmGet$video_url();
    }

    public void setVideo_url(String video_url) {
        realmSet$video_url(video_url);
    }


    /**
     * Changing starts_at does not clear the startDate cache. Call setFormattedStartDate
     * afterwards, or getFromattedStartDate keeps returning the old value.
     */
    public void setStarts_at(String starts_at) {
        realmSet$starts_at(starts_at);
    }

    /**
     * Likewise, endDate keeps its old value until setFormattedEndDate runs.
     */
    public void setEnds_at(String ends_at) {
        realmSet$ends_at(ends_at);
    }

    public Avatar getCover() {
        return realmGet$cover();
    }

    public void setCover(Avatar cover) {
        realmSet$cover(cover);
    }

    public Avatar getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(Avatar avatar) {
        realmSet$avatar(avatar);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setFacebook_url(String facebook_url) {
        realmSet$facebook_url(facebook_url);
    }

    public void setTwitter_username(String twitter_username) {
        realmSet$twitter_username(twitter_username);
    }


    public String getTimezone() {
        return realmGet$timezone_offset();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }


    public String getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(String created_at) {
        realmSet$created_at(created_at);
    }

    public void setPrivacyNumber(int privacyNumber) {
       realmSet$privacyNumber(privacyNumber);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public Avatar realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public Avatar realmGet$cover() {
        return cover;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$ends_at() {
        return ends_at;
    }

    @Override
    public String realmGet$facebook_url() {
        return facebook_url;
    }

    @Override
    public String realmGet$hashtag() {
        return hashtag;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$privacyNumber() {
        return privacyNumber;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$starts_at() {
        return starts_at;
    }

    @Override
    public String realmGet$timeState() {
        return timeState;
    }

    @Override
    public String realmGet$timezone_offset() {
        return timezone_offset;
    }

    @Override
    public String realmGet$twitter_username() {
        return twitter_username;
    }

    @Override
    public String realmGet$video_url() {
        return video_url;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$avatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$cover(Avatar cover) {
        this.cover = cover;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$ends_at(String ends_at) {
        this.ends_at = ends_at;
    }

    @Override
    public void realmSet$facebook_url(String facebook_url) {
       this.facebook_url = facebook_url;
    }

    @Override
    public void realmSet$hashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public void realmSet$id(String id) {
       this.id = id;
    }

    @Override
    public void realmSet$latitude(double latitude) {
       this.latitude  = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$privacyNumber(int privacyNumber) {
       this.privacyNumber = privacyNumber;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$starts_at(String starts_at) {
        this.starts_at =  starts_at;
    }

    @Override
    public void realmSet$timeState(String timeState) {
        this.timeState = timeState;
    }

    @Override
    public void realmSet$timezone_offset(String timezone_offset) {
        this.timezone_offset = timezone_offset;
    }

    @Override
    public void realmSet$twitter_username(String twitter_username) {
        this.twitter_username = twitter_username;
    }

    @Override
    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    /**
     * Parses starts_at only while startDate is null, then returns the cached value. Unlike
     * getStartDate, it uses the parser without withOffsetParsed, but the parsed instant is the
     * same, so the Date matches. If parsing fails, the cache stays null and the next call tries
     * again.
     */
    public Date getFromattedStartDate() {

        if (realmGet$startDate() == null){
            // The write to startDate is inside the try, so any exception there, not only a parse
            // error, leaves the cache empty and the method returns null.
            try {
                realmSet$startDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$starts_at()).toDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return realmGet$startDate();
    }

    /**
     * End-date twin of getFromattedStartDate, caching into endDate.
     */
    public Date getFromattedEndDate() {

        if (realmGet$endDate() == null){
            try {
                realmSet$endDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$ends_at()).toDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return realmGet$endDate();
    }

    /**
     * Always parses and overwrites startDate, even when it is already set. On failure the old
     * value stays, because realmSet$startDate is never reached.
     */
    public void setFormattedStartDate() {
        try {
            realmSet$startDate( ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$starts_at()).toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes endDate from ends_at in the same way; an unparseable ends_at keeps the previous
     * endDate.
     */
    public void setFormattedEndDate() {
        try {
            realmSet$endDate(ISODateTimeFormat.dateTimeParser().parseDateTime(realmGet$ends_at()).toDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a date-range label whose text comes from the sd-parsed dates, while the layout is
     * picked by comparing getStartDate and getEndDate. No end or the same day gives one
     * WeekdayDateFormat date. The same month gives 'EEE, dd - EEE, dd' plus R.string.of and 'MMM
     * yyyy'. The same year gives 'dd MMM - dd MMM yyyy', and anything else gives two
     * WeekdayDateFormat dates. Any exception yields an empty string.
     */
    public String getDateRangeFormatted(Context context){
        // sd uses the default time zone and stops reading after the seconds, so an offset such as
        // +02:00 at the end is ignored and the written clock time is printed. The Joda dates used
        // for the checks below honour that offset.
        java.text.SimpleDateFormat sd = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sd.parse(realmGet$starts_at());
            Date endDate = realmGet$ends_at() == null ? null : sd.parse(realmGet$ends_at());
            // SimpleDateFormat.parse throws rather than returning null, so any bad input or a null
            // start ends in the catch and gives "".
            if (date != null){
                SimpleDateFormat simpleDateFormat = new WeekdayDateFormat();
                if (endDate == null){
                    return simpleDateFormat.format(date);
                }
                if (DateHelper.isSameDay(getStartDate(),getEndDate())){
                    return simpleDateFormat.format(date);
                }else if (DateHelper.isSameMonth(getStartDate(),getEndDate())){
                    SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("EEE, dd");
                    SimpleDateFormat monthYearFormat = new java.text.SimpleDateFormat("MMM yyyy");
                    // For example, a start on day 05 and an end on day 07 of one month give 'Tue,
                    // 05 - Thu, 07', then the of string, then the start's month and year. No
                    // spaces are added around R.string.of, so any spacing must come from the
                    // resource.
                    return dayFormat.format(date)+" - "+dayFormat.format(endDate)+context.getString(R.string.of)+monthYearFormat.format(date);
                }else if (DateHelper.isSameYear(getStartDate(),getEndDate())){
                    SimpleDateFormat fullDateFormat = new java.text.SimpleDateFormat("dd MMM yyyy");
                    SimpleDateFormat dayMonthFormat = new java.text.SimpleDateFormat("dd MMM");
                    // Only the end carries the year, for example the start as '05 Mar', then ' -
                    // ', then the end as '20 Apr' followed by its year.
                    return dayMonthFormat.format(date)+" - "+fullDateFormat.format(endDate);
                }else {
                    // The years differ, so both dates are printed in full by WeekdayDateFormat.
                    return simpleDateFormat.format(date)+" - "+ simpleDateFormat.format(endDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
       return "";
    }

    /**
     * Same branching as getDateRangeFormatted, with From/to wording added; those words are hardcoded
     * English, not string resources.
     */
    public String getDateFromToFormat(Context context){
        java.text.SimpleDateFormat sd = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sd.parse(realmGet$starts_at());
            Date endDate = realmGet$ends_at() == null ? null : sd.parse(realmGet$ends_at());
            if (date != null){
                SimpleDateFormat simpleDateFormat = new WeekdayDateFormat();
                if (endDate == null){
                    return simpleDateFormat.format(date);
                }
                if (DateHelper.isSameDay(getStartDate(),getEndDate())){
                    return simpleDateFormat.format(date);
                }else if (DateHelper.isSameMonth(getStartDate(),getEndDate())){
                    SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("EEE, dd");
                    SimpleDateFormat monthYearFormat = new java.text.SimpleDateFormat("MMM yyyy");
                    return "From "+dayFormat.format(date)+" to: "+dayFormat.format(endDate)+context.getString(R.string.of)+monthYearFormat.format(date);
                }else if (DateHelper.isSameYear(getStartDate(),getEndDate())){
                    SimpleDateFormat fullDateFormat = new java.text.SimpleDateFormat("dd MMM yyyy");
                    SimpleDateFormat dayMonthFormat = new java.text.SimpleDateFormat("dd MMM");
                    return "From: "+dayMonthFormat.format(date)+" to: "+fullDateFormat.format(endDate);
                }else {
                    return "From: "+simpleDateFormat.format(date)+" to: "+ simpleDateFormat.format(endDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives only clock times through TimeFormat, with no day, month or year check. It returns
     * 'From: ' and the start time, plus R.string.to and the end time when ends_at is set, and an
     * empty string on any failure.
     */
    public String getTimeFromToFormat(Context context){
        java.text.SimpleDateFormat sd = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sd.parse(realmGet$starts_at());
            Date endDate = realmGet$ends_at() == null ? null : sd.parse(realmGet$ends_at());
            SimpleDateFormat simpleDateFormat = new TimeFormat();
            if (date != null){
                if (endDate == null){
                    return "From: "+simpleDateFormat.format(date);
                }else {
                    return "From: "+simpleDateFormat.format(date)+context.getString(R.string.to)+ simpleDateFormat.format(endDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as getTimeFromToFormat without the 'From: ' prefix. The times are the local clock
     * values read by sd, so offsets in the strings are ignored.
     */
    public String getTimeRangeFormatted(Context context){
        java.text.SimpleDateFormat sd = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sd.parse(realmGet$starts_at());
            Date endDate = realmGet$ends_at() == null ? null : sd.parse(realmGet$ends_at());
            SimpleDateFormat simpleDateFormat = new TimeFormat();
            if (date != null){
                if (endDate == null){
                    return simpleDateFormat.format(date);
                }else {
                    return simpleDateFormat.format(date)+context.getString(R.string.to)+ simpleDateFormat.format(endDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

}
