/*
 * Shows the speaker tag filter layout and adds nothing beyond inflating it on top of
 * UpdateBaseActivity's behavior.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.ui.actions.UpdateBaseActivity;

public class SpeakersTagFilterActivity extends UpdateBaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_tag_filter);

    }
}
