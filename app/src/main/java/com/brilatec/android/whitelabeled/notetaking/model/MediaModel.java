/*
 * Mutable holder for one media item attached to a note: a cache path, an id, a local image id, the
 * owning note id and a URL, each a String with a plain getter and setter.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

/**
 * A media file attached to a note
 */
@Keep
final public class MediaModel {

    /**
     * No field has a default and no setter checks for null, so any of these may be null when read.
     */
    public String cachePath;
    public String id;
    public String imageLocalId;
    public String noteId;
    public String url;

    final public String getCachePath() {

        return this.cachePath;
    }

    final public void setCachePath(String cachePath) {

        this.cachePath = cachePath;
    }

    final public String getId() {

        return this.id;
    }

    final public void setId(String id) {

        this.id = id;
    }

    final public String getImageLocalId() {

        return this.imageLocalId;
    }

    final public void setImageLocalId(String imageLocalId) {

        this.imageLocalId = imageLocalId;
    }

    final public String getNoteId() {

        return this.noteId;
    }

    final public void setNoteId(String noteId) {

        this.noteId = noteId;
    }

    final public String getUrl() {

        return this.url;
    }

    final public void setUrl(String url) {

        this.url = url;
    }

}
