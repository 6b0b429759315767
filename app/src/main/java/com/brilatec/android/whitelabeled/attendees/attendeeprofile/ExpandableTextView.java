/*
 * A vertical layout that inflates a text view and a "more" label, then caps the text at a line
 * limit. initView registers a layout listener and a click listener that receive the same
 * Ref.IntRef counter, so both read and write one shared value. updateCollapsedState is given line
 * counts and sets, from them, the text's line cap and the label's visibility and caption. Child
 * views are fetched through getCachedView, which builds an id-to-view map lazily on the first
 * lookup.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.TextLayoutListener;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.ToggleClickListener;

import java.util.HashMap;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref;

public final class ExpandableTextView extends LinearLayout {

    /**
     * Line limit for the collapsed state. Both constructors set it to 3 only after initView
     * returns, so it still holds 0 while initView runs.
     */
    public int maxLines;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        maxLines = 3; //Set to 3 lines only
    }

    public final void initView() {
        // Initialise the view
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated with this view as the root, so its children become children of
        // this view; every getCachedView lookup depends on that.
        inflate(getContext(), R.layout.view_expandable_text_view, this);

        // State shared by the layout and click listeners
        final Ref.IntRef isExpandable = new Ref.IntRef();
        // The counter starts at 0, and the same object is handed to both listeners, so a change
        // made through one is seen by the other.
        isExpandable.element = 0;
        getTextView().getViewTreeObserver().addOnGlobalLayoutListener(
                new TextLayoutListener(this, isExpandable));
        // Listen to click on expandable text view
        setOnClickListener(new ToggleClickListener(this, isExpandable));
    }

    public final TextView getSeeMoreView() {
        TextView seeMoreView = (TextView) getCachedView(ViewIds.expandableViewMore);
        return seeMoreView;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final void setMaxLines(final int value) {
        this.maxLines = value;
    }

    /**
     * Example with maxLines 3: a total of 5 lines takes the else branch, caps the text at 3 lines
     * and shows "See More". A total of 2 with occupiedLines 2 caps the text at 2 lines, hides the
     * label and still sets its caption to "See Less".
     */
    public final void updateCollapsedState(final int totalOccupiedLines, final int occupiedLines) {
        TextView textView;
        TextView moreLabel;
        TextView moreView;
        TextView moreViewShown;
        if (totalOccupiedLines <= this.maxLines) {
            textView = (TextView) this.getCachedView(ViewIds.expandableViewText);
            textView.setMaxLines(occupiedLines);
            if (occupiedLines <= this.maxLines) {
                moreView = (TextView) this.getCachedView(ViewIds.expandableViewMore);
                moreView.setVisibility(View.GONE);
            } else {
                moreViewShown = (TextView) this.getCachedView(ViewIds.expandableViewMore);
                moreViewShown.setVisibility(View.VISIBLE);
            }
            moreLabel = (TextView) this.getCachedView(ViewIds.expandableViewMore);
            moreLabel.setText("See Less");
        } else {
            textView = (TextView) this.getCachedView(ViewIds.expandableViewText);
            textView.setMaxLines(this.maxLines);
            moreView = (TextView) this.getCachedView(ViewIds.expandableViewMore);
            moreView.setVisibility(View.VISIBLE);
            moreLabel = (TextView) this.getCachedView(ViewIds.expandableViewMore);
            moreLabel.setText("See More");
        }
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        maxLines = 3; //Set to 3 lines only
    }

    /** Shows text; it is clipped again once laid out. */
    public final void setText(String text) {
        getTextView().setText(text);
    }

    public final TextView getTextView() {
        TextView textView = (TextView) this.getCachedView(ViewIds.expandableViewText);
        return textView;
    }

    /**
     * Map from an Integer view id to a child view, created on first use by getCachedView.
     */
    public HashMap viewCache;

    // Caches looked-up child views by id
    public View getCachedView(int idRes) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        // A miss, or a null stored by an earlier failed findViewById, triggers a fresh lookup. The
        // int id is autoboxed to serve as the map key.
        if ((View) this.viewCache.get(idRes) == null) {
            view = findViewById(idRes);
            this.viewCache.put(idRes, view);
        }
        view = (View) this.viewCache.get(idRes);
        return view;
    }
}
