/*
 * Describes a session attached to a note, extending NoteContent with a name, id, source and added
 * timestamp. name, id and source act as required values: their getters throw while they are still
 * null and their setters refuse null. addedTimestamp may be null both ways.
 * NoteSession$$Parcelable reads and writes these fields directly, so null values survive a parcel
 * round trip.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class NoteSession extends NoteContent{

    public String name;
    public String id;
    public String source;
    public String addedTimestamp;


    public final String getAddedTimestamp() {
        return this.addedTimestamp;
    }

    /**
     * The field is copied into a local before the check. If it is null, for example on a new
     * NoteSession before setId, this throws UninitializedPropertyAccessException naming "id"
     * instead of returning null.
     */
    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }

        return id;
    }

    public final String getName() {
        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }

        return name;
    }

    public final String getSource() {
        String source = this.source;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
        }

        return source;
    }


    /**
     * No null check here, matching the getter above, which returns null freely.
     */
    public final void setAddedTimestamp(String addedTimestamp) {

        this.addedTimestamp = addedTimestamp;
    }


    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }


    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setSource(String source) {
        Intrinsics.checkParameterIsNotNull(source, "<set-?>");
        this.source = source;
    }
}
