/*
 * Pairs each post kind with a fixed string, for example POLL with "Poll", read through value or
 * getValue.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum PostTypeV2 {
    POST ("UserPost"),
    ANNOUNCEMENT ("Announcement"),
    CHECKIN ("CheckIn"),
    POLL ("Poll");

    public final String value;

    PostTypeV2(String val){
        value = val;
    }

    public String getValue(){
        return value;
    }
}
