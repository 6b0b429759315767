/*
 * Hosts one InteractiveMapFragment in the container. When the intent names no event, it fills in
 * the current event id before the fragment is created. On recreation, the fragment the manager
 * restored is reused instead of adding a second one.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brilatec.android.elaraby.R;

import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentActivity;
import app.ui.fragments.InteractiveMapFragment;

/**
 * The venue web map on its own screen (a session's room, an exhibitor's booth, a sponsor, the
 * venue map menu item). InteractiveMapFragment reads the event id, the place to show ("id") and
 * "openSearch" from this activity's intent; an opener that names no event (an exhibitor's or a
 * sponsor's Navigate) shows the map of the event the user is in.
 */
public class VenueWebViewActivity extends TranslucentActivity {

    public InteractiveMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(getString(R.string.event_id)) == null)
            getIntent().putExtra(getString(R.string.event_id), NetworkUtils.getEventId(this));
        setContentView(R.layout.activity_venue_web_view);
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        // After a configuration change the manager has already restored the fragment, and
        // replacing it would rebuild the map.
        if (existing instanceof InteractiveMapFragment) {
            mapFragment = (InteractiveMapFragment) existing;
        } else {
            mapFragment = InteractiveMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mapFragment, InteractiveMapFragment.class.getSimpleName())
                    .commit();
        }
    }
}
