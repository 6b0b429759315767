/*
 * setTags rebuilds the children as styled TextViews. onMeasure and onLayout then run the same
 * wrapping walk over them: one to size the view, the other to place each tag. Both skip GONE
 * children and separate tags and lines by gap. Measure wraps against the spec width minus padding,
 * while layout wraps against the laid-out width minus padding, so the two passes break lines at
 * the same tags when the view gets the width it measured.
 */
package com.brilatec.android.whitelabeled.widget.AndroidTagView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of tags as small labels laid out left to right, wrapping onto new lines when a
 * line is full.
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * The space in pixels between tags on a line and between lines, 6dp; at density 2 that is
     * 12px.
     */
    public final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spacing is fixed at construction, so a later density change does not alter it.
        gap = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /** Replaces the shown tags with these, in order. */
    public void setTags(List<String> tags) {
        removeAllViews();
        // The padding is 8dp left and right and half that top and bottom; at density 2 this gives
        // 16px and 8px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            label.setBackgroundColor(0xFFE0E0E0);
            label.setTextColor(0xFF212121);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable line width, excluding the view's own horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all tags stay on one line and the width
        // comes from the widest line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test keeps a tag that is wider than a whole line on the current line
            // instead of wrapping before it and leaving an empty line.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            // x keeps a trailing gap after every tag, which is why the line's width is x - gap.
            // For example, with gap 12 and tags 100 and 80 wide, x goes 112 then 204, and widest
            // becomes 192.
            x += w + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, h);
        }
        // This adds the last line, which the loop never closes, plus the vertical padding; with no
        // visible children the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // A bounded spec takes its full size, so under AT_MOST the view claims all the offered
        // width even when the tags are narrower.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit for tags, in this view's own coordinates, taken from the laid-out size
        // rather than the measure spec.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // This is the same wrap rule as in onMeasure, offset by the left padding, so the first
            // tag on a line is never pushed down.
            if (x > getPaddingLeft() && x + w > maxX) {
                y += lineHeight + gap;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
