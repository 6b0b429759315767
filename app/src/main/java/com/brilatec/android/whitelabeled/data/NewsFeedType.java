/*
 * Maps each news feed kind to its wire string, a display phrase and an index value, and fromVal
 * turns a received string back into a constant.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum NewsFeedType {

    SHARE_EVENT ("ShareEvent", "shared an event ", 1),
    FOLLOW_USER ("FollowUser", "is following ", 0),
    ATTEND_EVENT ("AttendEvent", "is planning to attend an event ", 1),
    CHECKIN ("EventCheckin", "checked-in at ", 1),
    CREATE_EVENT ("EventCreated", "created an event ", 1),
    RECOMMENDED_EVENT ("RecommendedEvent", "Recommended event ", 1);

    public String val;
    public String display;
    public int indexVal;

    NewsFeedType(String val, String display, int indexVal) {
        this.val = val;
        this.display = display;
        this.indexVal = indexVal;
    }

    /**
     * Scans the constants in declaration order, so "EventCheckin" yields CHECKIN; an unknown
     * string returns null, and a null argument throws NullPointerException from val.equals.
     */
    public static NewsFeedType fromVal(String val) {

        for (NewsFeedType r : NewsFeedType.values()) {
            if (val.equals(r.getVal())) {
                return r;
            }
        }
        return null;
    }

    public String getDisplay() {
        return display;
    }

    public String getVal() {
        return val;
    }
}
