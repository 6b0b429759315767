package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

/**
 * <p>Supported note actions</p>
 */
@Keep
public enum NoteActions {
    /**
     *<p>Deleting a note</p>
     */
    DELETE,
    /**
     *<p>Sharing a note</p>
     */
    SHARE
}
