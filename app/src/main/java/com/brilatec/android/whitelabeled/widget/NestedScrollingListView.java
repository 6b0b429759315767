/*
 * Each constructor turns on nested scrolling through ViewCompat right after the base ListView is
 * built; nothing else about the list changes.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that takes part in nested scrolling, so a collapsing toolbar or a pull-to-refresh
 * around it follows its scroll.
 */
public class NestedScrollingListView extends ListView {

    public NestedScrollingListView(Context context) {
        super(context);
        // ViewCompat forwards this to the view on platform levels that support nested scrolling
        // and does nothing for a plain ListView on older ones.
        ViewCompat.setNestedScrollingEnabled(this, true);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setNestedScrollingEnabled(this, true);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
