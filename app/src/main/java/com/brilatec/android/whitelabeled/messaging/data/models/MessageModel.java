/*
 * Holds one row of the thread screen's list. Every field except messageStatus is final, so a row
 * keeps its text, sender and time for its whole life. Only its delivery state changes in place,
 * and the activity then redraws that change with notifyDataSetChanged.
 */
package com.brilatec.android.whitelabeled.messaging.data.models;

import android.support.annotation.Keep;

/**
 * One chat row as the thread screen shows it. messageSentAt is the UTC time the server gave (or the
 * local send time while pending), as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; messageSentDay is the same
 * timestamp, which the day separators compare by calendar day.
 * localId ties a pending row to the copy the socket echoes back.
 */
@Keep
public final class MessageModel {

    /**
     * Null for a row this user has just sent. The older-page check treats a first row with a null
     * id as a row it cannot compare against.
     */
    public final String messageId;
    public final String localId;
    public final String messageText;
    public final String messageSentAt;
    public final String messageSentDay;
    public final MessageType messageType;
    /**
     * The only mutable field; it moves between PENDING, DELIVERED and FAILED as a send proceeds or
     * is retried.
     */
    public MessageStatus messageStatus;
    public final String userName;
    public final String userProfile;

    public MessageModel(String messageId, String localId, String messageText, String messageSentAt,
                        MessageType messageType, MessageStatus messageStatus,
                        String userName, String userProfile) {
        this.messageId = messageId;
        this.localId = localId;
        this.messageText = messageText;
        this.messageSentAt = messageSentAt;
        // Copied whole, not cut down to a date, so both fields always hold the identical string.
        this.messageSentDay = messageSentAt;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
        this.userName = userName;
        this.userProfile = userProfile;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getLocalId() {
        return localId;
    }

    public final String getMessageText() {
        return messageText;
    }

    public final String getMessageSentAt() {
        return messageSentAt;
    }

    public final String getMessageSentDay() {
        return messageSentDay;
    }

    public final MessageType getMessageType() {
        return messageType;
    }

    public final MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public final void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getUserProfile() {
        return userProfile;
    }
}
