/*
 * Shares one Ref.IntRef with TextLayoutListener, which sets it back to collapsed once the text is
 * laid out. Both listeners must get the same instance, or the label and the text drift apart.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

/**
 * A tap on a clipped text shows all of it ("See Less"); a second tap clips it again ("See More").
 * Texts that fit (no label shown) do nothing.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final ExpandableTextView view;
    /** 0 while collapsed, 1 while expanded; shared with TextLayoutListener. */
    public final Ref.IntRef isExpandable;

    public ToggleClickListener(ExpandableTextView view, Ref.IntRef isExpandable) {
        this.view = view;
        this.isExpandable = isExpandable;
    }

    @Override
    public void onClick(View clicked) {
        TextView more = view.getSeeMoreView();
        if (more.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isExpandable.element == 0) {
            // Integer.MAX_VALUE lifts the line limit. Collapsing restores the view's own maxLines,
            // not the line count of the text.
            view.getTextView().setMaxLines(Integer.MAX_VALUE);
            more.setText("See Less");
            isExpandable.element = 1;
        } else {
            view.getTextView().setMaxLines(view.getMaxLines());
            more.setText("See More");
            isExpandable.element = 0;
        }
    }
}
