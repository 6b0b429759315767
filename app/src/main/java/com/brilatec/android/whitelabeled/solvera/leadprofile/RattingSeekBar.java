/*
 * Seek bar that records where its tick marks fall horizontally and can ignore touches. On every
 * layout it rebuilds tickMarkXs with max + 1 evenly spaced x offsets between the paddings, which
 * RattingView reads to place its labels. The draggable flag, set by RattingView, decides in the
 * touch listener whether touches reach the bar.
 */
package com.brilatec.android.whitelabeled.solvera.leadprofile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RattingSeekBar extends AppCompatSeekBar {

    /**
     * X offsets in pixels from the bar's left edge, left padding included; valid only after a
     * layout pass.
     */
    public List<Float> tickMarkXs = new ArrayList<>();

    public boolean draggable = true;

    /**
     * Constructor used to create Custom Seekbar<br>
     * With this method we don't need XML declaration
     *
     * @param context context
     */
    public RattingSeekBar(Context context) {
        super(context);
        setUpTouchListener();
    }

    /**
     * Constructor used to create Custom Seekbar
     *
     * @param context context
     * @param attrs   attrs
     */
    public RattingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpTouchListener();
    }

    /**
     * Constructor used to create Custom Seekbar
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public RattingSeekBar(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpTouchListener();
    }

    public final void setUpTouchListener() {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch before the bar's own handling, so the thumb
                // cannot be moved while draggable is false.
                return !draggable;
            }
        });
    }

    public List<Float> getTickMarkXs() {
        return tickMarkXs;
    }

    public void setCustomTickMark(Drawable customTickMark) {
        // intentionally empty
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        final int width = getWidth();
        // max is treated as the number of segments, so there are max + 1 ticks.
        final int numTicks = getMax();
        // With max 0 or 1 the list is not rebuilt and keeps whatever it held before.
        if (numTicks > 1) {

            // Example: width 300, paddings 10 and 10, max 3 give a segment of 93.33, so ticks land
            // at 10, 103.33, 196.67 and 290.
            final float segmentSize = (float) (width - this.getPaddingLeft()
                    - this.getPaddingRight()) / numTicks;
            tickMarkXs.clear();
            for (int i = 0; i <= numTicks; i++) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("initView: ").append(getHeight() / 2).append("|").append(i * (segmentSize));
                String msg = stringBuilder.toString();
                tickMarkXs.add(i * (segmentSize) + this.getPaddingLeft());
            }
        }
    }
}
