/*
 * TextView that applies its alpha to the text, hint and link colours instead of to the whole view.
 */
package com.brilatec.android.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlphaTextView extends TextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // support legacy xml alpha animation
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));

        // Returning true tells View that the alpha was applied here, so the view is not drawn
        // through a separate alpha layer.
        return true;
    }

}
