/*
 * A one-shot layout listener: it waits for the first layout pass that gives the text lines, then
 * resets the shared state to collapsed and hands the line count to the view.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * Once the text has been laid out in full, clips it to the view's maxLines and shows "See More"
 * when it is longer; then it stops listening, as clipping lays the text out again.
 */
public final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExpandableTextView view;
    /** 0 while collapsed, 1 while expanded; shared with ToggleClickListener. */
    public final Ref.IntRef isExpandable;

    public TextLayoutListener(ExpandableTextView view, Ref.IntRef isExpandable) {
        this.view = view;
        this.isExpandable = isExpandable;
    }

    @Override
    public void onGlobalLayout() {
        TextView textView = view.getTextView();
        int lines = textView.getLineCount();
        // Zero lines means the text has not been laid out yet, so the listener stays registered
        // and waits for the next pass.
        if (lines == 0) {
            return;
        }
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        isExpandable.element = 0;
        view.updateCollapsedState(lines, lines);
    }
}
