/*
 * Shows the notifications screen from its layout, with an up button and a title from the
 * notifications string.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;

public class NotificationActivity extends TranslucentStatusActivity {
    public void setToolbarTitle(String title) {
        // Does nothing when the activity has no support action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setToolbarTitle(getString(R.string.notifications));
        }




    }
}
