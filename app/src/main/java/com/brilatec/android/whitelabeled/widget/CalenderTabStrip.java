/*
 * Shows a horizontally scrolling row of date tabs linked to a ViewPager. Each page title is split
 * on "-" into three stacked labels. setViewPager installs InternalPageChangeListener and builds
 * the tabs through populateTabs. As pages scroll, the listener stores currentPage and
 * positionOffset, scrolls the strip so the current tab sits near the left edge, and invalidates.
 * onDraw then restyles the tab at selectedTab as highlighted and every other tab as plain. The
 * pager must have its adapter before setViewPager is called, and style setters reach existing tabs
 * through updateTabStyles.
 */
package com.brilatec.android.whitelabeled.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.tabs.CalenderTabClickListener;

import com.brilatec.android.elaraby.R;

import java.util.Locale;

public class CalenderTabStrip extends HorizontalScrollView {

    /**
     * Installed on the pager by setViewPager; it does its own bookkeeping first and then forwards
     * each callback to externalPageListener.
     */
    public final InternalPageChangeListener pageListener = new InternalPageChangeListener();
    public LinearLayout tabContainer;
    public ViewPager viewPager;
    public int tabCount;
    /**
     * Written by onPageScrolled and the first global layout pass; onDraw reads it, and it is the
     * only value kept across instance-state save and restore.
     */
    public int currentPage = 0;
    /**
     * Fraction (0 to 1) of the way from currentPage toward the next page, copied from the pager's
     * scroll callback.
     */
    public float positionOffset = 0;
    public Paint paint;
    public LinearLayout.LayoutParams tabParams;
    public LinearLayout.LayoutParams expandParams;
    public ViewPager.OnPageChangeListener externalPageListener;
    public Locale locale;
    public boolean shouldExpand = false;
    /**
     * Pixels subtracted from a tab's left edge when scrolling, so the current tab is not flush
     * with the strip's left side.
     */
    public int scrollOffset = 52;
    public int tabPaddingLeftRight = 10;
    /**
     * Width requested for each tab's top label; populateTabs reads it, so it must be set through
     * setTextViewSize before tabs are built.
     */
    public int tabWidth;
    public int tabMargin;
    public int dayPadding;
    public Typeface typeface = null;
    public int typefaceStyle = Typeface.NORMAL;
    public int textSize;
    public int textColor;
    public int lightColor;
    public int darkColor;
    /**
     * Last X passed to scrollTo, kept so repeated calls with the same target skip scrolling.
     */
    public int lastScrollX = 0;
    /**
     * Index of the highlighted tab. It is separate from currentPage and changes only through
     * setSelc or direct field access, never through paging.
     */
    public int selectedTab = 0;

    public CalenderTabStrip(Context context) {
        this(context, null);
    }

    public CalenderTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalenderTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabMargin = getResources().getDimensionPixelSize(R.dimen.padding_6);
        dayPadding = getResources().getDimensionPixelSize(R.dimen.calendar_day_padding);

        lightColor = Color.parseColor("#ffffff");
        darkColor = Color.parseColor("#202020");


        // Fill-viewport lets the tab container stretch to the strip's width, which the weighted
        // expandParams need; setWillNotDraw(false) is required for onDraw to run at all.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        // locale has no initializer, so at this point it always takes the configuration locale.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * The pager is stored before the adapter check, so a failed call still leaves viewPager set.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Replaces any listener already on the pager; other code should register through this
        // strip's setOnPageChangeListener to keep receiving events.
        pager.setOnPageChangeListener(pageListener);

        populateTabs();
    }

    /**
     * Every title must contain at least two "-" separators. For example "Sat-12-Mar" gives top
     * "Sat", middle "12", bottom "Mar", and parts past the third are ignored. A title with fewer
     * parts throws ArrayIndexOutOfBoundsException, and a null title throws NullPointerException.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            String[] pager = viewPager.getAdapter().getPageTitle(i).toString().split("-");
            TextView top = new TextView(getContext());
            top.setPadding(tabPaddingLeftRight, tabPaddingLeftRight, tabPaddingLeftRight, tabPaddingLeftRight);
            top.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT));
            top.setText(pager[0]);
            top.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            top.setSingleLine();
            top.setBackgroundColor(lightColor);
            top.setTextColor(lightColor);

            TextView middle = new TextView(getContext());
            middle.setText(pager[1]);
            middle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            middle.setSingleLine();
            middle.setPadding(0, dayPadding, 0, dayPadding);

            TextView bottom = new TextView(getContext());
            bottom.setText(pager[2]);
            bottom.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            bottom.setSingleLine();

            LinearLayout date = new LinearLayout(getContext());
            date.setOrientation(LinearLayout.VERTICAL);
            date.addView(top);
            date.addView(middle);
            date.addView(bottom);
            // After date.addView, the middle label holds LinearLayout params, so this cast works
            // and its margins are applied inside the column.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) middle.getLayoutParams();
            layoutParams.setMargins(tabMargin, tabMargin, tabMargin, tabMargin);
            middle.setLayoutParams(layoutParams);

            date.setFocusable(true);
            final int pos = i;
            // Each column's click handler receives this strip and the column's index.
            date.setOnClickListener(new CalenderTabClickListener(this, pos));

            // shouldExpand gives every column an equal weighted share of the width; otherwise each
            // column wraps its content.
            tabContainer.addView(date, i, shouldExpand ? expandParams : tabParams);
        }

        updateTabStyles();

        // Scrolling waits until layout has happened, because getLeft values are zero before then.
        // The listener removes itself, so it runs once per populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                currentPage = viewPager.getCurrentItem();
                scrollToTab(CalenderTabStrip.this, currentPage, 0);
            }
        });
    }

    /**
     * Applies the pixel text size, typeface and colour to all three labels of each column. onDraw
     * later overrides the colours and the bold or normal style of the labels.
     */
    public final void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {

            View v = tabContainer.getChildAt(i);

            if (v instanceof LinearLayout) {
                LinearLayout vv = (LinearLayout) v;
                TextView middle = (TextView) (vv.getChildAt(1));
                middle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                middle.setTypeface(typeface, typefaceStyle);
                middle.setTextColor(textColor);

                TextView top = (TextView) (vv.getChildAt(0));
                top.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                top.setTypeface(typeface, typefaceStyle);
                top.setTextColor(textColor);

                TextView bottom = (TextView) (vv.getChildAt(2));
                bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                bottom.setTypeface(typeface, typefaceStyle);
                bottom.setTextColor(textColor);


            }
        }

    }

    /**
     * y is an extra pixel offset into the tab. For example, tab 2 with left 200, y 30 and
     * scrollOffset 52 scrolls to 178. Tab 0 with y 0 scrolls to its own left edge without
     * subtracting the offset, which keeps the strip at its start. tabIndex must be a valid child
     * index.
     */
    public static void scrollToTab(CalenderTabStrip scroller, int tabIndex, int y) {

        int tabCount = scroller.tabCount;
        if (tabCount == 0) {
            return;
        }

        int newScrollX = scroller.tabContainer.getChildAt(tabIndex).getLeft() + y;

        if (tabIndex > 0 || y > 0) {
            newScrollX -= scroller.scrollOffset;
        }

        if (newScrollX != scroller.lastScrollX) {
            scroller.lastScrollX = newScrollX;
            scroller.scrollTo(newScrollX, 0);
        }
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Returns the highlighted tab index set by setSelc.
     */
    public int getSelc() {
        return selectedTab;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public int getTextColor() {
        return textColor;
    }


    public int getTextSize() {
        return textSize;
    }


    /**
     * Returns tabWidth, the width used for top labels, not a text size.
     */
    public int getTextViewSize() {
        return tabWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips the layout editor preview and an empty strip, since the code below indexes child
        // views.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        View currentTab = tabContainer.getChildAt(currentPage);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Index of the middle label in each column; x - 1 is the top label and x + 1 is the bottom
        // label.
        int x = 1;

        // Highlight the selected tab
        int bk = R.drawable.green_circle_bk;
        // The selected column gets a green circle behind a bold white middle label, and
        // theme-coloured top and bottom labels.
        LinearLayout l = ((LinearLayout) tabContainer.getChildAt(selectedTab));
        l.getChildAt(x).setBackgroundResource(bk);
        ((TextView) (l).getChildAt(x)).setTextColor(lightColor);
        ((TextView) (l).getChildAt(x + 1)).setTextColor(getResources().getColor(R.color.theme1));
        ((TextView) (l).getChildAt(x)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) (l).getChildAt(x + 1)).setTypeface(typeface, Typeface.BOLD);
        ((TextView) (l).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme1));

        // if there is an offset, start interpolating left and right coordinates
        // between current and next tab
        if (positionOffset > 0f && currentPage < tabCount - 1) {
            // Blends the current and next tab edges. For example, positionOffset 0.25 with current
            // left 0 and next left 100 gives lineLeft 25.
            View nextTab = tabContainer.getChildAt(currentPage + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }

        // Resets every unselected column on each draw. After setSelc, the highlight moves at the
        // next redraw.
        for (int i = 0; i < tabCount; i++) {
            if (i != selectedTab) {

                ((TextView) (((LinearLayout) tabContainer.getChildAt(i))).getChildAt(x - 1)).setTextColor(lightColor);
                ((LinearLayout) tabContainer.getChildAt(i)).getChildAt(x).setBackgroundResource(R.drawable.gray_circle_bk);
                ((TextView) (((LinearLayout) tabContainer.getChildAt(i))).getChildAt(x)).setTextColor(darkColor);
                ((TextView) (((LinearLayout) tabContainer.getChildAt(i))).getChildAt(x + 1)).setTextColor(darkColor);
                ((TextView) (((LinearLayout) tabContainer.getChildAt(i))).getChildAt(x)).setTypeface(typeface, Typeface.NORMAL);
                ((TextView) (((LinearLayout) tabContainer.getChildAt(i))).getChildAt(x + 1)).setTypeface(typeface, Typeface.NORMAL);
            }


        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState below; any other Parcelable type
        // fails this cast.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Only the page index is restored. Scroll position and selectedTab come from later layout
        // and paging.
        currentPage = ss.scrollPosition;

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.scrollPosition = currentPage;

        return ss;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.externalPageListener = listener;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * Does not invalidate, so the new highlight appears at the next draw.
     */
    public void setSelc(int selc) {
        this.selectedTab = selc;
    }

    /**
     * Only populateTabs reads this flag, so it affects tabs built afterwards.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    /**
     * The padding is read only in populateTabs, so existing tabs keep their old padding until they
     * are rebuilt.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }


    /**
     * Sets tabWidth for top labels; it affects only tabs built by a later populateTabs.
     */
    public void setTextViewSize(int textSizePx) {
        this.tabWidth = textSizePx;
    }


    public class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            String c = "" + selectedTab;

            currentPage = position;
            CalenderTabStrip.this.positionOffset = positionOffset;

            // Converts the fractional offset to pixels using the current tab's width. For example,
            // offset 0.5 on a 120px tab scrolls 60px past that tab's left edge.
            scrollToTab(CalenderTabStrip.this, position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));

            invalidate();

            if (externalPageListener != null) {
                externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, snaps the strip to the pager's current item with no partial
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(CalenderTabStrip.this, viewPager.getCurrentItem(), 0);
            }

            if (externalPageListener != null) {
                externalPageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only forwards the event; selecting a page does not change selectedTab.
            if (externalPageListener != null) {
                externalPageListener.onPageSelected(position);
            }

        }

    }

    /**
     * Saves currentPage after the superclass state; the Parcel constructor reads the fields back
     * in the same order.
     */
    public static class SavedState extends BaseSavedState {
        public int scrollPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState when instance state is
         * restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
