/*
 * Lays out a list of Tag objects as wrapping rows of inflated pill views, and toggles a tag's
 * selection when its title is tapped. Nothing is drawn until the first global layout sets laidOut
 * and calls relayoutTags. From then on, each rebuild removes every child and re-inflates one item
 * per tag, taking background and text colour from the tag's selected flag. Rows wrap by adding up
 * measured text widths and comparing them with the width recorded in onSizeChanged. A tap reports
 * the tag to the OnTagSelectListener, flips its flag and rebuilds the whole view.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class TagView extends RelativeLayout {
	public LayoutInflater inflater;
	public int width;
	public Drawable selectedBackground, unselectedBackground;
	public int selectedTextColor, unselectedTextColor;
	public List<Tag> tags = new ArrayList<Tag>();
	public ViewTreeObserver viewTreeObserver;
	/**
	 * Stays false until the first global layout; relayoutTags does nothing before then, so tags
	 * added earlier are shown by that first pass.
	 */
	public boolean laidOut = false;
	public OnTagSelectListener listener;
	
	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	public final void initView(Context context, AttributeSet attrs, int defStyle) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewTreeObserver = getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (!laidOut) {
					laidOut = true;
					relayoutTags();
				}
			}
		});
		// Attributes are read by index 0-3 in the order of Styleable.TagView; the TypedArray is
		// not recycled here.
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TagView, defStyle, defStyle);
		selectedBackground = a.getDrawable(R.styleable.TagView_tagSelectedBackground);
		selectedTextColor = a.getColor(R.styleable.TagView_tagSelectedTextColor,
				context.getResources().getColor(R.color.white));
		unselectedBackground = a.getDrawable(R.styleable.TagView_tagUnselectedBackground);
		unselectedTextColor = a.getColor(R.styleable.TagView_tagUnselectedTextColor,
				context.getResources().getColor(R.color.dark_gray));
	}
	
	public List<Tag> getTags() {
		return this.tags;
	}
	
	public void addTag(Tag tag) {
		// Only stores the tag; once the view is laid out, the caller must call relayoutTags to
		// show it.
		tags.add(tag);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	  this.width = w;
	}

	// Lays the tags out in rows, wrapping to a new row when the next tag does not fit
	public void relayoutTags() {
		if (!laidOut)
			return;
		this.removeAllViews();
		// The row cursor starts at left plus right padding, so both paddings count against the row
		// width.
		float currentXPosition = this.getPaddingLeft();
		currentXPosition += this.getPaddingRight();
		// Items get ids 1, 2, 3 in list order. previousId holds the id of the first item in the
		// current row: the next row is placed BELOW it, and items in the same row ALIGN_TOP to it.
		int currentId = 1;
		int previousId = 1;
		int tagNumber = 0;
		for (final Tag tag: tags) {
			View tagItem = inflater.inflate(R.layout.attendee_tags_item_list, null);
			tagItem.setId(currentId);
			TextView tagTitle = (TextView) tagItem.findViewById(R.id.attendee_tags_item_list_title);
			
			if (!tag.isSelected()) {
				tagTitle.setText(tag.getName());
				tagTitle.setBackgroundDrawable(unselectedBackground);
				tagTitle.setTextColor(unselectedTextColor);
				final int position = tagNumber;
				tagTitle.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Selection changes only while a listener is set; without one the tap does
						// nothing.
						if (listener != null) {
							listener.onTagSelect(tag, position, true);
							tags.get(position).setSelected(true);
							relayoutTags();
						}
					}
				});
			} else if (tag.isSelected()) {
				tagTitle.setText(tag.getName());
				tagTitle.setBackgroundDrawable(selectedBackground);
				tagTitle.setTextColor(selectedTextColor);
				final int position = tagNumber;
				tagTitle.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onTagSelect(tag, position, false);
							tags.get(position).setSelected(false);
							relayoutTags();
						}
					}
				});
			}
			// A tag's width is its text width plus padding_16 on each side.
			float newTagWidth = tagTitle.getPaint().measureText(tag.getName()) +
					getContext().getResources().getDimensionPixelSize(R.dimen.padding_16)*2;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			// A tag wraps when it would come within padding_18 of the right edge. For example,
			// with width 400, cursor 300 and tag 80, it wraps only if padding_18 resolves to 20 px
			// or more.
			if (width <= currentXPosition + newTagWidth + getContext().getResources().getDimensionPixelSize(R.dimen.padding_18)) {
				currentXPosition = this.getPaddingLeft();
				currentXPosition += this.getPaddingRight();
				params.addRule(RelativeLayout.BELOW, previousId);
				params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.padding_16);
				previousId = currentId;
			} else {
				params.addRule(RelativeLayout.ALIGN_TOP, previousId);
				// RIGHT_OF the item just added keeps same-row tags in sequence, and the cursor
				// also advances by the padding_8 gap so later wrap checks include it.
				params.addRule(RelativeLayout.RIGHT_OF, currentId-1);
				if (currentId > 1) {
					params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
					currentXPosition += (float) getContext().getResources().getDimensionPixelSize(R.dimen.padding_8);
				}
			}
			currentXPosition += newTagWidth;
			this.addView(tagItem, params);
			currentId++;
			tagNumber++;
		}
	}
	
	public void setOnTagSelectListener(OnTagSelectListener listener) {
		this.listener = listener;
	}
	
	public interface OnTagSelectListener {
		void onTagSelect(Tag tag, int position, boolean clicked);
	}
}
