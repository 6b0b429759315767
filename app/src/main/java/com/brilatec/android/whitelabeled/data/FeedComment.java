/*
 * Comment on a feed entry, holding its id, its text, the commenting UserV2 and two creation-time
 * strings, created_at and created_at_timestamp; each getter returns its field unchanged.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public class FeedComment {

    public String getText() {
        return text;
    }

    public String text;

    public String getId() {
        return id;
    }

    public String id;

    public UserV2 getCommenter() {
        return commenter;
    }

    public String getCreated_at_timestamp() {
        return created_at_timestamp;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String created_at_timestamp;
    public String created_at;
    public UserV2 commenter;
}
