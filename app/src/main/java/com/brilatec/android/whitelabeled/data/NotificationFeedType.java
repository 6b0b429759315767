/*
 * Maps integer notification type codes to enum constants and, where one exists, to a string
 * resource for the label shown to the user. fromVal resolves a received code, and getDisplay turns
 * the resource id into text through a Context.
 */
package com.brilatec.android.whitelabeled.data;

import android.content.Context;
import android.support.annotation.Keep;

import com.brilatec.android.elaraby.R;

@Keep
public enum  NotificationFeedType {

    FOLLOW (3, R.string.notif_follow),
    ANNOUNCEMENT (5, 0),
    REMINDER (6, R.string.notif_reminder),
    MENTION (7, 0),
    POLL (8, R.string.poll),
    APPROVED (9, R.string.notif_ticket_approved),
    TICKET_PAID (10, R.string.notif_ticket_paid),
    POPULAR (13, R.string.notif_getting_popular),
    SESSION (11, R.string.notif_session_reminder),
    CHECKIN (12, R.string.notif_checkin),
    MESSAGE (14, 0),
    COMMENT (15, 0),
    REACTION (16, 0),
    ATTENDEE_MEETING_REQUEST (17, 0),
    ATTENDEE_MEETING_REMINDER (18, 0),
    MATCHES_READY(19, 0);

    public int val;
    public int display;

    NotificationFeedType(int val, int display) {
        this.val = val;
        this.display = display;

    }

    /**
     * Searches by code, not by position, because the codes are not in declaration order and leave
     * gaps: fromVal(11) returns SESSION, while fromVal(4) returns null.
     */
    public static NotificationFeedType fromVal(int val) {

        for (NotificationFeedType r : NotificationFeedType.values()) {
            if (val == r.getVal()) {
                return r;
            }
        }
        return null;
    }

    public int getVal() {
        return val;
    }

    public String getDisplay(Context context) {
        // types without a string resource (display 0) show nothing
        if(context != null && display > 0) {
            return context.getString(display);
        } else  {
            return "";
        }
    }
}
