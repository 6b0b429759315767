/*
 * Shows the scanned contacts fragment declared in the layout and, once it is found, uses that
 * fragment's toolbar as the action bar with a back arrow and a title. A cancelled result for
 * request code 545 closes the screen when the user is a guest.
 */
package com.brilatec.android.whitelabeled.contactscanning;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brilatec.android.elaraby.R;

import app.guest.session.UserStatusManager;
import app.ui.actions.TranslucentActivity;

import android.support.v4.app.Fragment;

/**
 * Container for the contacts fragment
 */
public class ScannedContactsActivity extends TranslucentActivity {

    public ScannedContactsFragment scannedContactsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_contacts);

        getIntent().getStringExtra(getString(R.string.event_id));

        ((FrameLayout) findViewById(R.id.parent)).setFitsSystemWindows(true);

        // The layout must declare the fragment under this id, since the result is used without a
        // null check. The title is set only when the fragment is added and of the expected type.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.activity_scanned_contacts);
        if (frag.isAdded() && frag instanceof ScannedContactsFragment) {
            this.scannedContactsFragment = (ScannedContactsFragment) frag;
            setActionBarTitle(getResources().getString(R.string.scanned_contacts));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions must hold for the screen to finish: a cancelled result, request
        // code 545, and a guest user.
        if (resultCode == RESULT_CANCELED && requestCode == 545 && UserStatusManager.getInstance(this).isGuest()) {
            finish();
        }
    }

    /**
     * Needs scannedContactsFragment to be set first, as onCreate does just before calling it,
     * because the toolbar comes from that fragment.
     */
    public void setActionBarTitle(String title) {
        setSupportActionBar(scannedContactsFragment.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }
}
