/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout strip, which is the scroll
 * view's only child. It keeps three things in step: the pager's current page, each tab's selected
 * state, and the underline the strip paints under the selected tab. setViewPager rebuilds the tabs
 * and wires both directions: a tap sets the page, and a page change calls selectTab. selectTab
 * stores the index in the strip, scrolls to centre that tab and forces a redraw. setTabWeights has
 * to be called before setViewPager, because the weights are read only while the tabs are built.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles for a ViewPager: one tab per page, the selected one underlined in the
 * colorizer's colour; tapping a tab shows its page, and paging scrolls the selected tab into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the underline colour of the tab at a position. */
    public interface TabColorizer {
        int getTabColor(int position);
    }

    /** Above this many title characters in all the tabs together, tabs keep their own width and the row scrolls. */
    public static final int MAX_WEIGHTED_CHARS = 40;

    public final TabStrip strip;
    public ViewPager viewPager;
    public TabColorizer colorizer;
    public float[] tabWeights;
    public int titleChars;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        // The strip takes MATCH_PARENT so that, with fillViewport on, it stretches to the scroll
        // view's width and weighted tabs have room to share.
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // The colorizer is read only in TabStrip.onDraw, so the strip is redrawn to show the new
        // colour at once.
        strip.invalidate();
    }

    /**
     * Weights share the row between the tabs when their titles are short enough to fit
     * (titleChars characters in all); a page with no weight gets 1.
     */
    public void setTabWeights(int titleChars, float[] weights) {
        this.titleChars = titleChars;
        this.tabWeights = weights;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs go first, so a new pager never keeps stale tabs; with a null pager or no
        // adapter the row stays empty.
        strip.removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        // Weighted tabs need both weights and short enough titles: titleChars 32 gives weighted
        // tabs, 41 gives wrap-content tabs in a scrolling row. fillViewport follows that choice
        // because zero-width weighted tabs only get space when the strip is stretched.
        boolean weighted = tabWeights != null && titleChars <= MAX_WEIGHTED_CHARS;
        setFillViewport(weighted);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 16dp in pixels, so with density 2.0 each side gets 32 px.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            // The listener needs its own fixed copy of the loop index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // The weight is looked up by tab index, and tabs past the array's end get 1f. For
            // example, weights {2} with three tabs give 2, 1, 1, so the first tab takes half the
            // row.
            LinearLayout.LayoutParams params = weighted
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, i < tabWeights.length ? tabWeights[i] : 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            strip.addView(tab, params);
        }
        // Marks the pager's current page straight away, so the selected state and underline show
        // before any page change.
        selectTab(pager.getCurrentItem());
    }

    public void selectTab(int position) {
        strip.selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for an index with no tab, such as -1. In that case the loop
        // above only clears every tab, scrolling is skipped, and onDraw draws no underline.
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab by subtracting half the spare width from its left edge. For example,
            // a 400 px view with a 100 px tab at 600 scrolls to 600 - 150 = 450.
            // HorizontalScrollView clamps the target to its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        strip.invalidate();
    }

    /** The tabs themselves, drawing the selected tab's underline. */
    public class TabStrip extends LinearLayout {
        /**
         * One Paint is reused for every underline; its colour is set on each draw.
         */
        public final Paint paint = new Paint();
        /**
         * Index of the underlined tab, written by selectTab and read by onDraw.
         */
        public int selected;

        public TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw when it has no background; this makes the underline draw.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) return;
            // Falls back to opaque white when no colorizer is set.
            paint.setColor(colorizer != null ? colorizer.getTabColor(selected) : 0xFFFFFFFF);
            float thickness = 3 * getResources().getDisplayMetrics().density;
            // A 3dp bar along the strip's bottom edge, spanning exactly the selected tab's left
            // and right.
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
