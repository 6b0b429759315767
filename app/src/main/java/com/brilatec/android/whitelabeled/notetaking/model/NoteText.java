/*
 * Holds a plain-text part of a note with a cursor position, extending NoteContent. text starts as
 * "" and cursor at 0, and both setText and the one-argument constructor reject a null text.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class NoteText  extends NoteContent {
    public int cursor;
    public String text = "";


    public final int getCursor() {
        return this.cursor;
    }

    public final String getText() {
        return this.text;
    }

    public final void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public final void setText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }

    /**
     * Chaining to this() first runs the no-argument path; the null check then throws before the
     * text field is replaced.
     */
    public NoteText(String text) {
        this();
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
    }

    public NoteText() {

    }


}
