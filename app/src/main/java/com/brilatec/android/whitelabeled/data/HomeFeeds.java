/*
 * Serializable home feed entry tagged with a NewsFeedType and a timestamp string; the empty
 * constructor leaves both null, and the other constructor sets only the type.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class HomeFeeds implements Serializable {

    public NewsFeedType getType() {
        return type;
    }

    public void setType(NewsFeedType type) {
        this.type = type;
    }

    public NewsFeedType type;
    /**
     * A fixed stream version means saved instances keep deserializing after compatible class
     * changes.
     */
    public static final long serialVersionUID = 7300599209225242889L;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String timestamp;

    public HomeFeeds(){

    }
    public HomeFeeds(NewsFeedType type) {
        this.type = type;
    }
}
