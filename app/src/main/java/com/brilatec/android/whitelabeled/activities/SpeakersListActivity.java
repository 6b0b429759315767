/*
 * Hosts the speakers list layout and keeps references to its root LinearLayout and its speakers
 * list fragment. On configuration changes the root layout's parameters are reset to the inherited
 * matchParentParams.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

import app.ui.actions.TranslucentActivity;

import android.support.v4.app.Fragment;

public class SpeakersListActivity extends TranslucentActivity {

	public SpeakersListFragment speakersListFragment;
	public LinearLayout parentLayout;


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		parentLayout.setLayoutParams(matchParentParams);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speakers_list);

		parentLayout = (LinearLayout) findViewById(R.id.parent);

		Fragment listFragment = getSupportFragmentManager().findFragmentById(R.id.speakers_list_fragment);
		// The instanceof check skips a missing fragment or one of another type, leaving
		// speakersListFragment null.
		if (listFragment instanceof SpeakersListFragment) {
			speakersListFragment = (SpeakersListFragment) listFragment;
			speakersListFragment.getEventId();
		}
	}
}
