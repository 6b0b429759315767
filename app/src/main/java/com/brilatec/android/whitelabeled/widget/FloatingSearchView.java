/*
 * Library search view subclass that resets the query text size to 14 each time instance state is
 * saved, then returns the superclass's saved state unchanged.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

public class FloatingSearchView extends com.arlib.floatingsearchview.FloatingSearchView {

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FloatingSearchView(Context context) {
        super(context, null);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        setQueryTextSize(14);
        return super.onSaveInstanceState();
    }
}
