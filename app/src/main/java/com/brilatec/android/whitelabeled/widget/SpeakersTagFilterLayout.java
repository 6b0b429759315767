/*
 * Fills the filter screen once its layout is inflated. It reads the tag lists from the hosting
 * activity's intent, builds the check boxes through CompoundButtonGroup, and sets the activity
 * result when apply is tapped.
 */
package com.brilatec.android.whitelabeled.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;

/**
 * The speakers tag filter screen's content (SpeakersTagFilterActivity only inflates it): one check
 * box row per tag of the screen's "tags" extra, those of "selected_tags" checked; apply returns the
 * checked tags as "selected_tags".
 */
public class SpeakersTagFilterLayout extends LinearLayout {

    public SpeakersTagFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view's context has to be the Activity itself, otherwise this cast throws.
        final Activity activity = (Activity) getContext();
        final CompoundButtonGroup tags = (CompoundButtonGroup) findViewById(R.id.speakers_filter_tags);
        ArrayList<String> all = activity.getIntent().getStringArrayListExtra("tags");
        ArrayList<String> selected = activity.getIntent().getStringArrayListExtra("selected_tags");
        // A missing "tags" extra gives an empty list, so no rows are built.
        tags.setEntries(all != null ? all : new ArrayList<String>());
        // Entries are set before createButtons, and the loop below reads tags.buttons only
        // afterwards.
        tags.createButtons();
        for (FullWidthCompoundButton button : tags.buttons) {
            // A button is checked only when "selected_tags" exists and holds its value; a missing
            // extra leaves every box unchecked.
            button.setChecked(selected != null && selected.contains(button.value));
        }
        findViewById(R.id.speakers_filter_apply).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked values are copied into an ArrayList because putStringArrayListExtra
                // takes only that type.
                activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_tags", new ArrayList<>(tags.getCheckedValues())));
                activity.finish();
            }
        });
    }
}
