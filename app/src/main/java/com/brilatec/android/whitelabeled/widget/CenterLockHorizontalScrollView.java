/*
 * Horizontal scroll view whose single child ViewGroup is filled with views from an ArrayAdapter
 * and can centre a chosen item on screen. populateItems gives the first item a 100px left margin
 * and the last item a 100px right margin, which lets the end items reach the centre. scrollToItem
 * resets the previous item's margins and posts the scroll so it runs after pending layout.
 * scheduleScrollStopCheck records the scroll X and posts ScrollStopRunnable after scrollStopDelay
 * milliseconds. The view must be created with an Activity context.
 */
package com.brilatec.android.whitelabeled.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.ui.tabs.ScrollStopRunnable;

public class CenterLockHorizontalScrollView extends HorizontalScrollView {
    public int itemCount;
    /**
     * Delay in milliseconds passed to postDelayed.
     */
    public int scrollStopDelay = 100;
    /**
     * Index of the last item passed to scrollToItem; its margins are reset on the next call.
     */
    public int currentPosition = 0;
    public int lastScrollPosition;
    public OnScrollStopListener scrollStopListener;
    public Context context;
    public Runnable scrollStopRunnable;

    public CenterLockHorizontalScrollView(Context context, AttributeSet attrs) {


        super(context, attrs);
        // scrollToItem casts this context to Activity to read the display width, so any other
        // context type fails there.
        this.context = context;
        setSmoothScrollingEnabled(true);

        scrollStopRunnable = new ScrollStopRunnable(this);
    }

    public interface OnScrollStopListener {
        void onScrollStop();
    }

    public void scheduleScrollStopCheck() {
        lastScrollPosition = getScrollX();
        postDelayed(scrollStopRunnable, scrollStopDelay);
    }


    /**
     * A missing child is only logged, and the items stay unchanged.
     */
    public void setAdapter(ArrayAdapter adapter) {
        try {
            populateItems(adapter);
        } catch (NoChildException e) {
            e.printStackTrace();
        }
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        scrollStopListener = listener;
    }

    /**
     * getView is called with a null convertView, so every item is newly created. With one item,
     * only the first-item margin branch applies.
     */
    public final void populateItems(ArrayAdapter adapter) throws NoChildException {
        itemCount = adapter.getCount();

        if (getChildCount() == 0) {
            throw new NoChildException("CenterLockHorizontalScrollView must have one child");
        } else if (getChildCount() != 0) {
            ViewGroup parent = (ViewGroup) getChildAt(0);
            parent.removeAllViews();

            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, parent);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                if (i == 0) {
                    p.setMargins(100, 5, 5, 5);
                } else if (i == itemCount - 1) {
                    p.setMargins(5, 5, 100, 5);
                } else {
                    p.setMargins(5, 5, 5, 5);
                }

                item.setLayoutParams(p);

                parent.addView(item);
            }
        }
    }


    /**
     * Centres the item: scrollX = left - screenWidth / 2 + width / 2. For example, left 400, width
     * 100 and screen 1080 gives -90. An index with no child skips scrolling but is still stored.
     */
    public void scrollToItem(int index, boolean smoothScroll) {

        ViewGroup parent = (ViewGroup) getChildAt(0);

        View previousView = parent.getChildAt(currentPosition);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        if (currentPosition == 0) {
            p.setMargins(100, 5, 5, 5);
        } else if (currentPosition == itemCount - 1) {
            p.setMargins(5, 5, 100, 5);
        } else {
            p.setMargins(5, 5, 5, 5);
        }

        if (previousView != null) {
            previousView.setLayoutParams(p);
        }

        final int position = index;
        View view = parent.getChildAt(position);

        final View finalView = view;
        final int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        if (view != null) {
            if (smoothScroll) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollX = (finalView.getLeft() - (screenWidth / 2)) + (finalView.getWidth() / 2);
                        smoothScrollTo(scrollX, 0);
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        int scrollX = (finalView.getLeft() - (screenWidth / 2)) + (finalView.getWidth() / 2);
                        scrollTo(scrollX, 0);
                    }
                });
            }
        }

        currentPosition = position;
    }

    /**
     * Inner non-static class, so it can only be created from a CenterLockHorizontalScrollView
     * instance.
     */
    public class NoChildException extends Exception {
        public static final long serialVersionUID = 1L;

        public NoChildException(String detailMessage) {
            super(detailMessage);
        }
    }
}
