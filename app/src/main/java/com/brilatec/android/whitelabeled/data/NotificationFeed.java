/*
 * NotificationFeed is a plain data holder for one notification and is not stored in Realm. The
 * field names mirror the JSON keys, including the underscores. Inner classes hold the nested
 * event, object and payload parts, and their fields may be null. The notification kind is kept as
 * a raw int, and getType turns it into a NotificationFeedType. Callers must handle a null result
 * from getType.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

/**
 * Plain notification record, not a Realm object; its field names double as the JSON keys.
 */
@Keep
public class NotificationFeed {

    /**
     * The created_at and updated_at timestamps are kept as raw strings. Nothing here parses or
     * compares them, so any date handling happens in the code that reads them.
     */
    public String created_at;
    public NotificationFeedEvent event;
    public String id;
    public NotificationObject object;
    public NotificationPayLoad payload;
    /**
     * read starts as false when it is not set, so a notification counts as unread by default.
     */
    public boolean read;
    public String text;
    /**
     * type defaults to 0 when it is not set. In that case getType returns whichever listed
     * constant has code 0, or null if none does.
     */
    public int type;
    public String updated_at;
    public UserV2 user;


    /**
     * Turns the stored int code into a NotificationFeedType and returns null for any code not
     * listed. MATCHES_READY (19) is in this chain, so a type of 19 gives MATCHES_READY here, as
     * fromVal(19) does. For example, type 13 gives POPULAR and type 4 gives null.
     */
    public NotificationFeedType getType() {
        // The ternaries are checked top to bottom, and the first matching code wins. If two
        // constants shared a code, only the earlier one could ever be returned. A new
        // NotificationFeedType constant needs its own line here, or its code falls through to
        // null. Code that uses the result in a switch must check for null first, because switching
        // on a null enum throws NullPointerException.
        return type == NotificationFeedType.FOLLOW.getVal() ? NotificationFeedType.FOLLOW
                : type == NotificationFeedType.ANNOUNCEMENT.getVal() ? NotificationFeedType.ANNOUNCEMENT
                : type == NotificationFeedType.REMINDER.getVal() ? NotificationFeedType.REMINDER
                : type == NotificationFeedType.MENTION.getVal() ? NotificationFeedType.MENTION
                : type == NotificationFeedType.POLL.getVal() ? NotificationFeedType.POLL
                : type == NotificationFeedType.APPROVED.getVal() ? NotificationFeedType.APPROVED
                : type == NotificationFeedType.TICKET_PAID.getVal() ? NotificationFeedType.TICKET_PAID
                : type == NotificationFeedType.POPULAR.getVal() ? NotificationFeedType.POPULAR
                : type == NotificationFeedType.SESSION.getVal() ? NotificationFeedType.SESSION
                : type == NotificationFeedType.CHECKIN.getVal() ? NotificationFeedType.CHECKIN
                : type == NotificationFeedType.MESSAGE.getVal() ? NotificationFeedType.MESSAGE
                : type == NotificationFeedType.COMMENT.getVal() ? NotificationFeedType.COMMENT
                : type == NotificationFeedType.REACTION.getVal() ? NotificationFeedType.REACTION
                : type == NotificationFeedType.ATTENDEE_MEETING_REQUEST.getVal() ? NotificationFeedType.ATTENDEE_MEETING_REQUEST
                : type == NotificationFeedType.ATTENDEE_MEETING_REMINDER.getVal() ? NotificationFeedType.ATTENDEE_MEETING_REMINDER
                : type == NotificationFeedType.MATCHES_READY.getVal() ? NotificationFeedType.MATCHES_READY
                : null;
    }

    public String getCreated_at() {
        return created_at;
    }

    public NotificationFeedEvent getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public NotificationObject getObject() {
        return object;
    }

    public NotificationPayLoad getPayload() {
        return payload;
    }

    public String getText() {
        return text;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserV2 getUser() {
        return user;
    }

    /**
     * The boolean getter is named isRead, not getRead, following the JavaBean style for booleans.
     */
    public boolean isRead() {
        return read;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEvent(NotificationFeedEvent event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObject(NotificationObject object) {
        this.object = object;
    }

    public void setPayload(NotificationPayLoad payload) {
        this.payload = payload;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores the raw int; getType() does the mapping and needs a code from the chain above.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserV2 user) {
        this.user = user;
    }

    /**
     * Inner classes are not static, so creating one directly needs an enclosing NotificationFeed
     * instance.
     */
    @Keep
    public class NotificationFeedEvent {

        /**
         * This id and name describe the event the notification belongs to. The logo is an Avatar
         * object, not a URL string.
         */
        public String id;
        public Avatar logo;
        public String name;

        public NotificationFeedEvent() {
        }

        public String getId() {
            return id;
        }

        public Avatar getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(Avatar logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    @Keep
    public class NotificationObject {

        public String id;
        public String name;
        public String type;

        public NotificationObject() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * The payload fields carry meeting, message thread and notifier details, and any of them may
     * be null depending on the notification type.
     */
    @Keep
    public class NotificationPayLoad {

        /**
         * The meeting id can arrive both as meeting_id and inside meeting as its id. Nothing in
         * this class keeps the two equal, so a reader should check which one the notification type
         * fills.
         */
        public String meeting_id;
        /**
         * This event is an EventApiV2 and is separate from NotificationFeed.event, which is a
         * NotificationFeedEvent. A notification may carry either one or both.
         */
        public EventApiV2 event;
        public MeetingPayload meeting;
        public String message;
        public NotifierPayload notifier;
        /**
         * thread_id and sender_id are plain string ids for a message thread and its sender. No
         * lookup happens here.
         */
        public String thread_id;
        public String sender_id;

        public NotificationPayLoad() {
        }

        /**
         * There is no setter for event; it is set only through the field.
         */
        public EventApiV2 getEvent() {
            return event;
        }

        public MeetingPayload getMeeting() {
            return meeting;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getMessage() {
            return message;
        }

        public NotifierPayload getNotifier() {
            return notifier;
        }

        public String getSender_id() {
            return sender_id;
        }

        public String getThread_id() {
            return thread_id;
        }

        public void setMeeting(MeetingPayload meeting) {
            this.meeting = meeting;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNotifier(NotifierPayload notifier) {
            this.notifier = notifier;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        public void setThread_id(String thread_id) {
            this.thread_id = thread_id;
        }
    }

    /**
     * Holds only a meeting id and status as strings.
     */
    @Keep
    public class MeetingPayload {
        /**
         * With no explicit constructor, MeetingPayload gets the default one. Like the other inner
         * classes, it still needs an enclosing NotificationFeed when created in code.
         */
        public String id;
        public String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The avatar is held as a String, unlike NotificationFeedEvent.logo, which is an Avatar.
     */
    @Keep
    public class NotifierPayload {

        public String avatar;
        public String id;
        public String name;

        public NotifierPayload() {
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
