/*
 * Draws a ListView's section titles as a vertical strip and scrolls the list when the strip is
 * touched or dragged. setListView must run before the first draw or touch. It reads the section
 * names from the list's adapter, which has to implement SectionIndexer, and fills sectionTitles.
 * onDraw spaces those titles evenly, and onTouchEvent maps a y coordinate back onto them.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.brilatec.android.elaraby.R;

public class SideSelector extends View {
	public Paint paint;
	public ListView listView;
	public String[] sectionTitles;
	public SectionIndexer indexer = null;
	public static char[] letters = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
			'X', 'Y', 'Z' };

	public SideSelector(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	public SideSelector(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public final void initPaint(Context context) {
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.dark_gray));
		paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_12));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Titles share the view height less 10. With height 510 and 5 sections each gets 100, so
		// baselines fall at 100, 200 … 500, because drawing starts one section down.
		float sectionHeight = (float) getPaddedHeight() / sectionTitles.length;
		float paddingTop = sectionHeight;
		// Half the width, combined with CENTER alignment, centres each title horizontally.
		float paddingLeft = getMeasuredWidth() / 2;
		for (int i = 0; i < sectionTitles.length; i++) {
			canvas.drawText(String.valueOf(sectionTitles[i]), paddingLeft, (i * sectionHeight) + paddingTop, paint);
		}
		super.onDraw(canvas);
	}

	private int getPaddedHeight() {
		return getHeight() - 10;
	}
	
	public void setListView(ListView list) {
		listView = list;
		indexer = (SectionIndexer) listView.getAdapter();
		Object[] sectionObert = indexer.getSections();
		sectionTitles = new String[sectionObert.length];
		for (int i = 0; i < sectionObert.length; i++)
			sectionTitles[i] = sectionObert[i].toString();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// With height 510 (500 usable) and 26 sections, y = 250 gives a sectionIndex of 13.0, the
		// 14th section; the float is truncated when it is passed to the indexer.
		int y = (int) event.getY();
		// Map the touch height onto the drawn section titles
		float sectionIndex = ((float) y / getPaddedHeight()) * sectionTitles.length;
		if (event.getAction() == MotionEvent.ACTION_DOWN ||
		    event.getAction() == MotionEvent.ACTION_MOVE) {
			if (indexer == null)
				indexer = (SectionIndexer) listView.getAdapter();
			int position = indexer.getPositionForSection((int) sectionIndex);
			// A -1 from the indexer leaves the list where it is; true is still returned, so the
			// strip keeps receiving the rest of the gesture.
			if (position == -1)
				return true;
			listView.setSelection(position);
		}
		return true;
	}
}
