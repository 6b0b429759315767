/*
 * Shows selectable tags as chips that flow left to right and wrap onto new rows inside a
 * RelativeLayout. layoutTags does nothing until the first global layout callback sets laidOut and
 * calls it. addTag and setmTags do not re-layout, so later list changes need an explicit
 * layoutTags call. After layout, clicking a chip notifies the listener, flips the tag's selected
 * flag and rebuilds every chip. Row wrapping uses viewWidth, recorded by onSizeChanged, together
 * with measured text widths.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Tag;

import app.core.shared.ids.Styleable;

import java.util.ArrayList;
import java.util.List;

public class AttendeeTagView extends RelativeLayout {

    /**
     * setmTags replaces this reference, so the caller's own list is the one whose tags the click
     * handlers mark selected.
     */
    public List<Tag> tags = new ArrayList<>();
    
    
    public int unselectedTextColor;
    public int selectedTextColor;
    public Typeface iconTypeface;
    public LayoutInflater inflater;
    
    /**
     * Receives the clicked tag, its index in tags and the selected state it is switching to.
     */
    public interface OnTagSelectListener {
        void onTagSelected(Tag tag, int position, boolean selected);
    }

    public OnTagSelectListener listener;
    public ViewTreeObserver treeObserver;
    /**
     * Set once by the first global layout; the listener stays registered, but later passes do
     * nothing.
     */
    public boolean laidOut = false;
    /**
     * Stays 0 until onSizeChanged runs; with 0 the wrap test is always true, so each chip gets its
     * own row.
     */
    public int viewWidth;

    public AttendeeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public AttendeeTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    public final void initialize(Context context, AttributeSet attrs, int defStyle) {
        // The asset font is loaded on every construction and applied to each chip's check icon.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        treeObserver = getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!laidOut) {
                    laidOut = true;
                    layoutTags();
                }
            }
        });
        // Missing attributes fall back to white for selected text and dark gray for unselected
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TagView, defStyle, defStyle);
        selectedTextColor = a.getColor(R.styleable.TagView_tagSelectedTextColor, context.getResources().getColor(R.color.white));
        unselectedTextColor = a.getColor(R.styleable.TagView_tagUnselectedTextColor, context.getResources().getColor(R.color.dark_gray));
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only records the width; existing chips are not re-flowed until layoutTags runs again.
        viewWidth = w;
    }

    public void addTag(Tag tag) {
        tags.add(tag);
    }

    public void setmTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Rebuilds every chip. Each chip gets view id 1, 2, 3 and so on in list order, so currentId -
     * 1 is the previous chip. lastId is the first chip of the current row. gridX is the width used
     * so far on that row, starting at the horizontal padding.
     */
    public void layoutTags() {
        if (!laidOut) return;
        removeAllViews();
        
        float gridX = getPaddingLeft() + getPaddingRight();
        int lastId = 1;
        int currentId = 1;
        int position = 0;
        for (final Tag tag: tags) {
            // Inflated without a parent, so the params built below decide its placement.
            View tagView = inflater.inflate(R.layout.attendee_tag_view, null);
            tagView.setId(currentId);

            TextView tagTV = (TextView) tagView.findViewById(R.id.attendee_tags_item_list_title);
            TextView tagCheckIconTV = (TextView) tagView.findViewById(R.id.tag_check);
            tagCheckIconTV.setTypeface(iconTypeface);
            
            tagTV.setSingleLine();
            // Unselected chips select their tag when clicked, and selected chips clear it. In both
            // cases this happens only if a listener is set; otherwise clicks change nothing.
            if (!tag.isSelected()) {
                tagTV.setText(tag.getName());
                tagView.setBackgroundResource(R.drawable.attendee_tag_normal);
                tagTV.setTextColor(unselectedTextColor);
                tagCheckIconTV.setVisibility(GONE);
                final int finalPosition = position;
                tagTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTagSelected(tag, finalPosition, true);
                            // The flag is set before the rebuild so the new chip is drawn in its
                            // selected style.
                            tags.get(finalPosition).setSelected(true);
                            layoutTags();
                        }
                    }
                });
            } else {
                tagTV.setText(tag.getName());
                tagView.setBackgroundResource(R.drawable.attendee_tag_selected);
                tagTV.setTextColor(selectedTextColor);
                tagCheckIconTV.setVisibility(VISIBLE);
                final int finalPosition = position;
                tagTV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTagSelected(tag, finalPosition, false);
                            tags.get(finalPosition).setSelected(false);
                            layoutTags();
                        }
                    }
                });
            }

            TextPaint paint = tagTV.getPaint();
            // padding_16 is doubled for both sides; text width plus this is the estimated chip
            // width.
            int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.padding_16) * 2;
            float itemWidth = paint.measureText(tag.getName()) + horizontalPadding;

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            // First check if there is enough space for this TagView on the last line
            boolean moveToNewLine = viewWidth <= gridX + itemWidth + getContext().getResources().getDimensionPixelSize(R.dimen.padding_18);
            // Apply layout rules and indicate whether we should wrap onto a new line or not
            if (moveToNewLine) {
                // Example: viewWidth 600, padding 0, padding_18 36, padding_8 16, and three chips
                // 200 wide. The first chip passes, since 600 > 236, and gridX becomes 200. The
                // second passes, since 600 > 436, and gridX becomes 416. The third fails, since
                // 600 <= 652, so it wraps here. The gap is added to gridX only after the test.
                params.addRule(RelativeLayout.BELOW, lastId);
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.padding_16);
                gridX = getPaddingLeft() + getPaddingRight();
                lastId = currentId;
            } else {
                // Aligns with the row's first chip vertically and sits right of the immediately
                // previous chip.
                params.addRule(RelativeLayout.ALIGN_TOP, lastId);
                params.addRule(RelativeLayout.RIGHT_OF, currentId - 1);
                // The first chip gets no left gap, so neither the margin nor gridX grows.
                if (currentId > 1) {
                    params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
                    gridX += getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
                }
            }
            gridX += itemWidth;
            addView(tagView, params);
            // Id and list index advance together; each click handler captures its index as
            // finalPosition.
            currentId++;
            position++;
        }
    }
}
