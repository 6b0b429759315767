/*
 * Shows the attendee selection list layout on a translucent activity; onCreate only sets the
 * content view and wires no data or listeners.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeselection;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentActivity;

public final class AttendeeSelectListActivity extends TranslucentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_select_list);
    }
}
