/*
 * Describes a speaker attached to a note, extending NoteContent with an image URL, name, company,
 * id, source and added timestamp. Every field except addedTimestamp is treated as required: its
 * getter throws while the field is null and its setter rejects null. addedTimestamp can be set to
 * or read as null. NoteSpeaker$$Parcelable bypasses these accessors and copies the fields
 * directly.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class NoteSpeaker extends NoteContent {
    public String image_url;
    public String name;
    public String company;
    public String id;
    public String source;
    public String addedTimestamp;

    /**
     * A null company, for example on a freshly made NoteSpeaker, throws
     * UninitializedPropertyAccessException naming "company"; the other required getters work the
     * same way.
     */
    public final String getCompany() {
        String company = this.company;
        if (company == null) {
            Intrinsics.throwUninitializedPropertyAccessException("company");
        }

        return company;
    }

    public final String getAddedTimestamp() {
        return this.addedTimestamp;
    }

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }

        return id;
    }

    public final String getImage_url() {
        String image_url = this.image_url;
        if (image_url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image_url");
        }

        return image_url;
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

    public final void setCompany(String company) {
        Intrinsics.checkParameterIsNotNull(company, "<set-?>");
        this.company = company;
    }

    /**
     * The one setter with no null check, so addedTimestamp can be cleared.
     */
    public final void setAddedTimestamp(String addedTimestamp) {

        this.addedTimestamp = addedTimestamp;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage_url(String image_url) {
        Intrinsics.checkParameterIsNotNull(image_url, "<set-?>");
        this.image_url = image_url;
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
