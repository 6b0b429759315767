/*
 * Image kind of note content: it adds an id, a remote image URL and a local file path to the UUID
 * local id inherited from NoteContent.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>A note content image type<p/>
 */
@Keep
public class NoteImage extends NoteContent {


    public String id;
    public String imageUrl;
    public String imageLocalPath;

    /**
     * Starts all three fields at "" after super() has assigned the random localId.
     */
    public NoteImage() {

        super();

        this.id = "";
        this.imageUrl = "";
        this.imageLocalPath = "";
    }

    /**
     * Delegates to the no-argument constructor first, so id and imageUrl stay "" and localId is
     * generated; a null path then throws.
     */
    public NoteImage(String imageLocalPath) {

        this();
        if (imageLocalPath != null) {
            this.imageLocalPath = imageLocalPath;
        } else {
            Intrinsics.checkParameterIsNotNull(imageLocalPath, "imageLocalPath");
            throw null;
        }
    }

    final public String getId() {

        return this.id;
    }

    final public void setId(String id) {

        if (id != null) {
            this.id = id;
        } else {
            Intrinsics.checkParameterIsNotNull(id, "<set-?>");
            throw null;
        }
    }

    final public String getImageUrl() {

        return this.imageUrl;
    }

    final public void setImageUrl(String imageUrl) {

        if (imageUrl != null) {
            this.imageUrl = imageUrl;
        } else {
            Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
            throw null;
        }
    }

    final public String getImageLocalPath() {

        return this.imageLocalPath;
    }

    /**
     * Accepts any value, null included, so getImageLocalPath may return null after this call.
     */
    final public void setImageLocalPath(String imageLocalPath) {

        this.imageLocalPath = imageLocalPath;

    }

}
