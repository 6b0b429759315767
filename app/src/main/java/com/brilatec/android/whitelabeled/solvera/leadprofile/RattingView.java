/*
 * Compound rating control: a vertical layout that inflates seekbar_ratting, holding a
 * RattingSeekBar and a RelativeLayout of step labels. setIntervals inflates one label per interval
 * into the steps layout and sets the bar's max to count minus one, so the bar computes one tick
 * per label. After each changed layout, onLayout moves each label's left margin to its tick x and
 * re-runs measure and layout on the steps layout with the specs saved in onMeasure. The children
 * are looked up lazily, so setIntervals and the progress methods work only after onFinishInflate
 * has inflated the layout.
 */
package com.brilatec.android.whitelabeled.solvera.leadprofile;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import java.util.List;

public class RattingView extends LinearLayout {

    /**
     * The context must be an Activity, or the cast fails when onFinishInflate inflates the
     * children.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    public RelativeLayout stepsLayout = null;
    public RattingSeekBar seekBar = null;
    public int measureWidth = 0;
    public int measureHeight = 0;

    /**
     * Cached on first lookup; it returns null if called before the inflated layout is present.
     */
    private RelativeLayout getRelativeLayout() {
        if (stepsLayout == null) stepsLayout = findViewById(R.id.steps);
        return stepsLayout;
    }

    private RattingSeekBar getSeekBar() {
        if (seekBar == null) seekBar = findViewById(R.id.seekBar);
        return seekBar;
    }

    public RattingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getProgress() {
        return getSeekBar().getProgress();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in the layout editor preview, where no Activity context is available.
        if (isInEditMode()) return;
        getActivity().getLayoutInflater().inflate(R.layout.seekbar_ratting, this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first so the child seek bar's onLayout has rebuilt tickMarkXs before
        // they are read here.
        super.onLayout(changed, l, t, r, b);
        if (isInEditMode()) return;
        if (changed) {
            // Pairs tick j with label j by index, so the steps layout needs at least as many
            // labels as there are ticks.
            for (int j = 0; j < getSeekBar().getTickMarkXs().size(); j++) {
                View v = getRelativeLayout().getChildAt(j);
                ViewGroup.MarginLayoutParams lp = ((MarginLayoutParams) v.getLayoutParams());
                // The first label starts at its tick, the last ends at its tick, and middle ones
                // are centred, using each label's width from its previous layout pass; for
                // example, tick 196 and width 40 give margin 176 in the middle case.
                if (j == 0) {
                    lp.leftMargin = getSeekBar().getTickMarkXs().get(j).intValue();
                } else if (j == getSeekBar().getTickMarkXs().size() - 1) {
                    lp.leftMargin = getSeekBar().getTickMarkXs().get(j).intValue() - v.getWidth();
                } else {
                    lp.leftMargin = getSeekBar().getTickMarkXs().get(j).intValue() - v.getWidth() / 2;
                }
                v.setLayoutParams(lp);
            }
            // Re-measuring with the saved specs and laying out at the same bounds applies the new
            // margins within this pass instead of requesting another layout.
            getRelativeLayout().measure(measureWidth, measureHeight);
            getRelativeLayout().layout(getRelativeLayout().getLeft(), getRelativeLayout().getTop(), getRelativeLayout().getRight(), getRelativeLayout().getBottom());
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Saved for the re-measure of the steps layout in onLayout.
        measureWidth = widthMeasureSpec;
        measureHeight = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIntervals(List<String> intervals) {
        // Labels are added only when none exist, so later calls keep the first labels but still
        // reset max.
        if (getRelativeLayout().getChildCount() == 0) {
            for (int i = 0; i < intervals.size(); i++) {
                View step = LayoutInflater.from(getContext()).inflate(R.layout.seekbar_ratting_step, null);
                TextView stepText = step.findViewById(R.id.stepText);
                stepText.setText(intervals.get(i));
                // Only the first four labels get a step background; any further label keeps the
                // one from its layout.
                switch (i) {
                    case 0:
                        stepText.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ratting_step_0));
                        break;
                    case 1:
                        stepText.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ratting_step_1));
                        break;
                    case 2:
                        stepText.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ratting_step_2));
                        break;
                    case 3:
                        stepText.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ratting_step_3));
                        break;
                }
                getRelativeLayout().addView(step);
            }
        }
        // For example, 4 intervals give max 3 and 4 ticks; the bar computes ticks only when max is
        // above 1, which needs at least 3 intervals.
        getSeekBar().setMax(intervals.size() - 1);
    }

    public void setIsDraggable(boolean draggable) {
        getSeekBar().draggable = draggable;
    }

    public void setProgress(int progress) {
        getSeekBar().setProgress(progress);
    }
}
