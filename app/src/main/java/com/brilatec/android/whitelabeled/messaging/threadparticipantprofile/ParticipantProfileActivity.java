/*
 * Shows a participant profile screen by inflating a layout with a container and placing a new
 * AttendeeProfileFragment in it; no intent data is read, so the fragment gets no arguments here.
 */
package com.brilatec.android.whitelabeled.messaging.threadparticipantprofile;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.attendee.profile.AttendeeProfileFragment;
import app.ui.actions.TranslucentStatusActivity;

import android.support.v4.app.FragmentTransaction;

public final class ParticipantProfileActivity extends TranslucentStatusActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_profile);

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // it already holds.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            AttendeeProfileFragment fragment = new AttendeeProfileFragment();
            FragmentTransaction backStackRecord = transaction;
            backStackRecord.replace(R.id.container, fragment, null);
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
