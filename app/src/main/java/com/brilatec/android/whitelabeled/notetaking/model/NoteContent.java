/*
 * Base model for note content that gives every instance a local id, generated as a random UUID
 * string at construction.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>Super class model for all supported note content</p>
 */
@Keep
public class NoteContent {

    public NoteContent() {

        String randomId = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(randomId, "UUID.randomUUID().toString()");
        this.localId = randomId;
    }

    public String localId;

    final public String getLocalId() {

        return this.localId;
    }

    /**
     * Rejects null with an exception, so localId stays non-null unless the public field is
     * assigned directly.
     */
    final public void setLocalId(String localId) {

        if (localId != null) {
            this.localId = localId;
        } else {
            Intrinsics.checkParameterIsNotNull(localId, "<set-?>");
            throw null;
        }
    }

}
