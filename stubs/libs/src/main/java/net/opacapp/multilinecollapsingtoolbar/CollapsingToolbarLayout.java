/*
 * Subclasses the design library's CollapsingToolbarLayout and only forwards each constructor.
 */
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
 * (multiline-collapsingtoolbar 27.1, which no registry serves): the design library's
 * CollapsingToolbarLayout under the name layouts and code use. The title is drawn by the design
 * library on one line, ellipsized, instead of wrapping over several lines when expanded.
 */
public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
