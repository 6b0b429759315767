/*
 * Routes a tap by the id fixed at construction, so each listener instance serves one button. Only
 * id 3 leaves for another screen: it prepares the onboarding source, then starts the editor for a
 * result under the same request code that SectionClickListener uses.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import android.content.Intent;
import android.view.View;

import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import com.brilatec.android.onboarding.profile.EditProfileActivity;

/**
 * The header buttons of my attendee profile: 0, 1 and 2 are the back arrows of the error, loading
 * and data views; 3 is edit, which opens the profile form and refetches the profile when it
 * returns saved (request 2012).
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final int id;
    public final MyAttendeeProfileActivity activity;

    public HeaderClickListener(int id, MyAttendeeProfileActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (id == 3) {
            // The form reads its fields from the onboarding source, which must be set first.
            ScreenHolder.onboardingSource = new DefaultOnboardingProvider(activity.getApplicationContext());
            activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), 2012);
        } else {
            // Every other id, including any id not listed above, leaves the screen the way the
            // system back key would.
            activity.onBackPressed();
        }
    }
}
