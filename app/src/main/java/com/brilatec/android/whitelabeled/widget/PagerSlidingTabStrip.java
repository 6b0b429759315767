/*
 * setViewPager links the strip to a pager and registers a page listener. notifyDataSetChanged
 * rebuilds one TextView tab per adapter page and styles the tabs through updateTabStyles, and
 * onDraw paints the underline and the indicator from selectedPosition. The style setters store a
 * field and then either restyle the tabs (text size, caps, padding) or only redraw (indicator
 * color and height, underline height). notifyDataSetChanged reads pager, so it works only after
 * setViewPager, and the tabs change only when it is called again.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs over a ViewPager, one per page title, with an indicator line under the
 * selected tab and a thin underline across the strip. A tap on a tab selects its page; paging
 * moves the indicator and scrolls the selected tab into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The single horizontal row holding the tabs; its width is the width the underline spans.
     */
    public final LinearLayout tabsContainer;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager pager;
    /**
     * Index of the tab under the indicator. onPageSelected keeps it in step with the pager, and
     * notifyDataSetChanged resets it.
     */
    public int selectedPosition;
    public int indicatorColor = 0xFF666666;
    public int underlineColor = 0x1A000000;
    public int indicatorHeight;
    public int underlineHeight;
    public int tabPadding;
    public int textSize;
    public int textColor = Color.WHITE;
    public boolean allCaps = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower, so
        // the weighted tabs fill the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing the flag lets the underline and indicator
        // be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // These sizes are dp scaled to pixels; at density 2 the indicator is 6px, the underline
        // 4px and the tab padding 48px.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (2 * density);
        tabPadding = (int) (24 * density);
        // 12sp converted to pixels. It is kept in pixels because updateTabStyles applies it with
        // COMPLEX_UNIT_PX.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // An adapter is required because notifyDataSetChanged builds the tabs from its count and
        // titles.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                View tab = tabsContainer.getChildAt(position);
                // getChildAt returns null for an index with no tab, and then only the redraw
                // happens.
                if (tab != null) {
                    // Scrolls so that the tab's left edge sits one tab padding from the strip's
                    // start, clamped at 0.
                    smoothScrollTo(Math.max(0, tab.getLeft() - tabPadding), 0);
                }
                // The redraw moves the indicator to the new tab. It jumps rather than sliding,
                // because only page selection is tracked.
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row's width when the row
            // is stretched to the strip.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Restarts from the pager's current page, because the rebuilt tabs carry no selection.
        selectedPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // textSize is already in pixels, so PX avoids scaling it a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(textColor);
            tab.setAllCaps(allCaps);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is painted in the layout editor or before any tab exists.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline runs along the strip's bottom across the whole tab row and is drawn first,
        // so the indicator covers it under the selected tab.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null for an index with no tab, and then only the underline is drawn.
        View selected = tabsContainer.getChildAt(selectedPosition);
        if (selected != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
        }
    }

    /**
     * Takes pixels, unlike the sp default set in the constructor, and restyles the existing tabs
     * at once.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    /**
     * The color and height setters only redraw, because onDraw reads these fields on every pass.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }
}
