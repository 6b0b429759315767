/*
 * Passes each onScrollChanged from ScrollView on to a single listener, together with the scroll
 * view itself and the new and old offsets. The view does no paging itself, so deciding that the
 * bottom has been reached is left to the listener.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports every scroll change to its listener, so a screen can load the next page
 * when the bottom is reached.
 */
public class EndlessScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Optional; while null, scroll changes are simply not reported.
     */
    public ScrollViewListener scrollViewListener;

    public EndlessScrollView(Context context) {
        super(context);
    }

    public EndlessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // This runs after the base scroll handling, with y as the new vertical offset and oldY as
        // the previous one.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
