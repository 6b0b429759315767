/*
 * Reads the event id, keyed by the event_id string resource, and the "hash_tag" extra, turns on up
 * navigation when an action bar exists, and then installs a sponsors fragment through
 * loadSponsorsFragment. onStart tracks a "Sponsors List View" Mixpanel event carrying eventId,
 * which is only set once onCreate has run.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;

import app.ui.actions.TranslucentActivity;
import app.ui.fragments.SponsorsListFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.json.JSONObject;

/**
 * Hosts SponsorsListFragment with the event id and hashtag, and logs a sponsors view on each start.
 */
public class EventSponsorsActivity extends TranslucentActivity {

    public String eventId, hashTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsors_list_layout);
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        hashTag = getIntent().getStringExtra("hash_tag");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Called after both extras are read, since the fragment arguments are built from eventId
        // and hashTag.
        loadSponsorsFragment();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Any analytics error, including JSON or token problems, is swallowed.
        try {
            MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject json = new JSONObject();
            json.put("Event ID", eventId);

            // The view event is logged only when hasOptedOutTracking() returns false.
            if (!analyticsTracker.hasOptedOutTracking())
        {

            analyticsTracker.track("Sponsors List View", json);

        }
        } catch (Exception ignored) {}
    }

    /**
     * Uses replace rather than add, so the container holds just this fragment; the id goes under
     * the literal key "KEY_EVENT_ID" while the hashtag keeps "hash_tag".
     */
    public void loadSponsorsFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SponsorsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_EVENT_ID", eventId);
        arguments.putString("hash_tag", hashTag);
        fragment.setArguments(arguments);
        ft.replace(R.id.container, fragment);
        ft.commit();

    }
}
