/*
 * Holds a configured video link and extracts its YouTube id with a regular expression. The id is
 * worked out again on every getID call rather than stored.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A configured YouTube video: its title and its link (a watch, short or embed URL).
 */
@Keep
public class Video implements Serializable {
    /** The 11-character video id after "v=", "youtu.be/", "embed/" or "/v/" in a YouTube link. */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:v=|youtu\\.be/|embed/|/v/)([A-Za-z0-9_-]{11})");

    public String title;
    public String link;

    public Video(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** The YouTube video id of the link, or null when the link names none. */
    public String getID() {
        if (link == null) return null;
        Matcher matcher = YOUTUBE_ID.matcher(link);
        return matcher.find() ? matcher.group(1) : null;
    }
}
