/*
 * Inflates a topic row whose icon and name act together as one checkbox. Tapping either flips the
 * checked state, redraws the check mark and then passes the tap to the listener given to
 * setOnClickListener. setChecked and toggle both go through updateView, which shows the ok glyph
 * on an orange circle when checked and an empty circle otherwise.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

public class TopicToggleButton extends LinearLayout implements Checkable, View.OnClickListener {
	public boolean checked;
	public TextView nameView;
	public ImageView icon;
	public TextView checkView;
	/**
	 * Holds the listener instead of attaching it to the layout, so only taps on the icon and name
	 * reach it. It must be set before the first tap, because onClick calls it without a null
	 * check.
	 */
	public OnClickListener clickListener;
	public Typeface iconFont;
	
	public TopicToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from (getContext()).inflate(R.layout.topic_item, this, true);
		icon = (ImageView) findViewById(R.id.topic_image);
		nameView = (TextView) findViewById(R.id.topic_name);
		iconFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
		checkView = (TextView) findViewById(R.id.ok);
		checkView.setTypeface(iconFont);
		icon.setOnClickListener(this);
		nameView.setOnClickListener(this);
		getResources().getDimensionPixelSize(R.dimen.padding_16);
		getResources().getDimensionPixelSize(R.dimen.padding_12);
	}
	
	public void setName(String value) {
		nameView.setText(value);
	}
	
	public void setIcon(int res) {
		icon.setImageResource(res);
	}
	
	/**
	 * The constructor never calls this, so the check view shows the layout's own content until
	 * setChecked or toggle runs.
	 */
	public final void updateView() {
		if (checked) {
			checkView.setText(getContext().getResources().getString(R.string.icon_ok));
			checkView.setBackgroundResource(R.drawable.orange_circle_bk);
			Typeface check = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
			checkView.setTypeface(check);
		} else {
			checkView.setText("");
			checkView.setBackgroundResource(R.drawable.invite_friend_circle_bk);
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateView();
	}

	@Override
	public void toggle() {
		checked = !checked;
		updateView();
	}
	
	@Override 
	public void setOnClickListener(OnClickListener l) {
		this.clickListener = l;
	}

	@Override
	public void onClick(View v) {
		toggle();
		this.clickListener.onClick(v);
	}
}
