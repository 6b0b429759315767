package com.brilatec.android.whitelabeled.attendeemeetings.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/** The timeslot in a meeting */
@Keep public final class TimeSlot {

    /**
     * A string, so any arithmetic needs parsing first.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("ends")
    public String ends;

    @SerializedName("starts")
    public String starts;


    /** @return the duration */
    public    final String getDuration() {
        return duration;
    }

    /** @param duration : the duration to set */
    public    final void setDuration(String duration) {
        this.duration = duration;
    }

    /** @return the ends */
    public    final String getEnds() {
        return ends;
    }

    /** @param ends : the ends to set */
    public    final void setEnds(String ends) {
        this.ends = ends;
    }

    /** @return the starts */
    public    final String getStarts() {
        return starts;
    }

    /** @param starts : the starts to set */
    public    final void setStarts(String starts) {
        this.starts = starts;
    }
}
