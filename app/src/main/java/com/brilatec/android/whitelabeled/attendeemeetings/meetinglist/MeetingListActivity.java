/*
 * Hosts a meeting-list fragment for one event and day, read from the launching Intent's extras
 * under "KEY_EVENT_ID" and "selected-day". onCreate sets the action bar's title, up arrow and flat
 * look. On a first creation with extras, it builds the fragment and places it in the window's
 * content view. The same fragment reference is used to forward activity results to that fragment.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.meetinglist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import app.ui.actions.UpdateBaseActivity;
import app.meetinglist.MeetingListFragment;

import com.brilatec.android.elaraby.R;

import android.support.v4.app.FragmentTransaction;

public class MeetingListActivity extends UpdateBaseActivity {

    /**
     * Set only in onCreate on a first start that has extras; otherwise it stays null.
     */
    public MeetingListFragment meetingListFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped while the reference is null.
        if (meetingListFragment != null)
            meetingListFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(getString(R.string.my_meetings));
        actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        // An elevation of 0 removes the action bar's shadow.
        if (actionBar != null) actionBar.setElevation(0.0f);

        // On recreation the fragment manager restores fragments it already holds, so building one
        // here would replace the restored fragment with a fresh instance.
        if (savedInstanceState == null) {
            // Without extras, no fragment is added and only the inflated layout shows.
            if (getIntent().getExtras() != null) {
                MeetingListFragment.Factory factory = MeetingListFragment.factory;
                String eventId = getIntent().getExtras().getString("KEY_EVENT_ID");
                String selectedDay = getIntent().getExtras().getString("selected-day");
                meetingListFragment = factory.newInstance(eventId, selectedDay);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Uses the window's root content view as the container instead of a view from the
                // layout.
                fragmentTransaction.replace(android.R.id.content, meetingListFragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like Back; true is returned for every item, so each selection
        // counts as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
