/*
 * Holds the content, title and uid returned for a deleted note, as strings with plain accessors
 * and no defaults.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

/**
 * Deleting a note response body
 */
@Keep
final public class NoteDeleteResponse {

    public String content;
    public String title;
    public String uid;

    final public String getContent() {

        return this.content;
    }

    final public void setContent(String content) {

        this.content = content;
    }

    final public String getTitle() {

        return this.title;
    }

    final public void setTitle(String title) {

        this.title = title;
    }

    final public String getUid() {

        return this.uid;
    }

    final public void setUid(String uid) {

        this.uid = uid;
    }

}
