/*
 * Hosts the meeting request form as a fragment inside a screen with an up button. On a restore it
 * reuses the fragment the fragment manager already holds, found by tag, and only builds and adds a
 * new one when none is found.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.createmeeting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;
import app.shared.core.base.meetings.request.CancelMeetingDismissListener;
import app.shared.core.base.meetings.request.ConfirmCancelMeetingListener;
import app.meetings.request.RequestMeetingFragment;

import kotlin.jvm.internal.Intrinsics;

public class ScheduleMeetingActivity extends TranslucentStatusActivity {
    /**
     * Read from the "KEY_SOURCE_NAME" extra and is null when that extra is absent; it reaches the
     * fragment only when a new fragment is created.
     */
    public String sourceName;
    /**
     * Set in onCreate before any back press can happen, and read by onBackPressed for its
     * locationChanged flag.
     */
    public RequestMeetingFragment scheduleMeetingFragment;

    @Override
    public void onBackPressed() {
        // When the fragment's location has changed, leaving needs a yes/no confirmation; otherwise
        // back works as usual.
        if(scheduleMeetingFragment.locationChanged) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.warning_cancel_meeting))
                    .setPositiveButton(R.string.action_meeting_yes,new ConfirmCancelMeetingListener(this))
                    .setNegativeButton(R.string.action_meeting_no, CancelMeetingDismissListener.INSTANCE)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_meeting);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setTitle(getString(R.string.new_meeting_request));
        actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        sourceName = getIntent().getStringExtra("KEY_SOURCE_NAME");
        // The source name from the intent is handed to the fragment, and the fragment is added
        // under its class's simple name as its tag.
        if (savedInstanceState != null) {
            // After a configuration change the fragment manager re-adds the old fragment itself,
            // so reusing it keeps a second copy from being stacked in the container.
            scheduleMeetingFragment = (RequestMeetingFragment) getSupportFragmentManager().findFragmentByTag(RequestMeetingFragment.class.getSimpleName());
        }
        if (scheduleMeetingFragment == null) {
            scheduleMeetingFragment = RequestMeetingFragment.Factory.newInstance(sourceName);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, scheduleMeetingFragment, RequestMeetingFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Up is routed through onBackPressed so the toolbar arrow gets the same unsaved-location
        // confirmation as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Always reports the item as handled, so the superclass never processes menu selections.
        return true;
    }

}
