/*
 * Holds one message thread row: the event and thread ids, the last message with its sender and
 * time, a profile's id, name and image, the participant ids and an unread count. The constructor
 * rejects null for the event id, thread id, the three last-message fields and participants. The
 * three profile fields are stored unchecked, so they may be null.
 */
package com.brilatec.android.whitelabeled.messaging.data.models;

import android.support.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ThreadModel {

    public final String eventId;
    public final String id;
    public final String lastMessage;
    public final String lastMessageSenderId;
    public final String lastMessageTime;
    /**
     * profileId, profileName and profileImage are not null-checked in the constructor and can be
     * null; callers reading them need to allow for that.
     */
    public final String profileId;
    public final String profileName;
    public final String profileImage;
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through this model even though the field is final.
     */
    public final List<String> participants;
    public final int unreadCount;

    public ThreadModel(String eventId, String id,
                       String lastMessage, String lastMessageSenderId,
                       String lastMessageTime, String profileId,
                       String profileName, String profileImage,
                       List<String> participants, int unreadCount) {


        // Each check reports the parameter name before throwing, so the failure names
        // the argument; the order decides which null is reported first.
        if(eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }

        if(id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }

        if(lastMessage == null) {
            Intrinsics.checkParameterIsNotNull(lastMessage, "lastMessage");
            throw null;
        }

        if(lastMessageSenderId == null) {
            Intrinsics.checkParameterIsNotNull(lastMessageSenderId, "lastMessageSenderId");
            throw null;
        }

        if(lastMessageTime == null) {
            Intrinsics.checkParameterIsNotNull(lastMessageTime, "lastMessageTime");
            throw null;
        }

        if(participants == null) {
            Intrinsics.checkParameterIsNotNull(participants, "participants");
            throw null;
        }

        this.eventId = eventId;
        this.id = id;
        this.lastMessage = lastMessage;
        this.lastMessageSenderId = lastMessageSenderId;
        this.lastMessageTime = lastMessageTime;
        this.profileId = profileId;
        this.profileName = profileName;
        this.profileImage = profileImage;
        this.participants = participants;
        this.unreadCount = unreadCount;
    }

    public final String getEventId() {
        return eventId;
    }

    public final String getId() {
        return id;
    }

    public final String getLastMessage() {
        return lastMessage;
    }

    public final String getLastMessageSenderId() {
        return lastMessageSenderId;
    }

    public final String getLastMessageTime() {
        return lastMessageTime;
    }

    public final List<String> getParticipants() {
        return participants;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final String getProfileImage() {
        return profileImage;
    }

    public final String getProfileName() {
        return profileName;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

}
