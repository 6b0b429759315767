package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

/**
 * Deleting a media file response unique identifier
 */
@Keep
final public class MediaDeleteResponse {

    /**
     * Unique identifier returned for the deleted media file.
     */
    public String uid;

    final public String getUid() {

        return this.uid;
    }

    final public void setUid(String uid) {

        this.uid = uid;
    }

}
