package com.brilatec.android.whitelabeled.attendeemeetings.models;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The Meeting model */
@Keep public final class Meeting {

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("description")
    public String description;

    @SerializedName("event_id")
    public String eventId;

    @SerializedName("id")
    public String id;

    @SerializedName("location")
    public String location;

    /**
     * Unlike the other fields this is a primitive, so it reads false when absent from the JSON.
     */
    @SerializedName("owned_by_me")
    public boolean isOwnedByMe;

    /**
     * Null when the JSON has no participants key, not an empty list.
     */
    @SerializedName("participants")
    public List<Participant> participants;

    @SerializedName("requester")
    public Participant requester;

    @SerializedName("slot_id")
    public String slotId;

    /**
     * Kept as raw text; the status sent to updateMeetingStatus is also a plain string.
     */
    @SerializedName("status")
    public String status;

    /**
     * Absent in the JSON leaves this null, so callers must check before reading times.
     */
    @SerializedName("time")
    public TimeSlot time;

    @SerializedName("type")
    public String type;


    /** @return the createdAt */
    public    final String getCreatedAt() {
        return createdAt;
    }

    /** @param createdAt : the createdAt to set */
    public    final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /** @return the description */
    public    final String getDescription() {
        return description;
    }

    /** @param description : the description to set */
    public    final void setDescription(String description) {
        this.description = description;
    }

    /** @return the eventId */
    public    final String getEventId() {
        return eventId;
    }

    /** @param eventId : the eventId to set */
    public    final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /** @return the id */
    public    final String getId() {
        return id;
    }

    /** @param id : the id to set */
    public    final void setId(String id) {
        this.id = id;
    }

    /** @return the location */
    public    final String getLocation() {
        return location;
    }

    /** @param location : the location to set */
    public    final void setLocation(String location) {
        this.location = location;
    }

    /** @return the isOwnedByMe */
    public    final boolean isOwnedByMe() {
        return isOwnedByMe;
    }

    /** @param isOwnedByMe : the isOwnedByMe to set */
    public    final void setOwnedByMe(boolean isOwnedByMe) {
        this.isOwnedByMe = isOwnedByMe;
    }

    /** @return the participants */
    public    final List<Participant> getParticipants() {
        return participants;
    }

    /** @param participants : the participants to set */
    public    final void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    /** @return the requester */
    public    final Participant getRequester() {
        return requester;
    }

    /** @param requester : the requester to set */
    public    final void setRequester(Participant requester) {
        this.requester = requester;
    }

    /** @return the slotId */
    public    final String getSlotId() {
        return slotId;
    }

    /** @param slotId : the slotId to set */
    public    final void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /** @return the status */
    public    final String getStatus() {
        return status;
    }

    /** @param status : the status to set */
    public    final void setStatus(String status) {
        this.status = status;
    }

    /** @return the time */
    public    final TimeSlot getTime() {
        return time;
    }

    /** @param time : the time to set */
    public    final void setTime(TimeSlot time) {
        this.time = time;
    }

    /** @return the type */
    public    final String getType() {
        return type;
    }

    /** @param type : the type to set */
    public    final void setType(String type) {
        this.type = type;
    }
}
