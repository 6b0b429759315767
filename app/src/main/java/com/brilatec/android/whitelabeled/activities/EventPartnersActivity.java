/*
 * Reads the event id, keyed by the event_id string resource, and the "hash_tag" extra from the
 * launching intent, then places a partners fragment in the container view with both as arguments.
 * onStart sends the stored eventId as the "Event ID" property of a "Partners List View" Mixpanel
 * event, so it relies on onCreate having set the id first.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;

import app.ui.actions.TranslucentActivity;
import app.ui.fragments.PartnersFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.json.JSONObject;

/**
 * Hosts PartnersFragment, forwarding the event id and hashtag as arguments.
 */
public class EventPartnersActivity extends TranslucentActivity {

    public String eventId, hashTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponsors_list_layout);
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        hashTag = getIntent().getStringExtra("hash_tag");

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new PartnersFragment();
        Bundle arguments = new Bundle();
        // The id is forwarded under the literal key "KEY_EVENT_ID", not the resource key the
        // intent used; a missing extra is passed on as null.
        arguments.putString("KEY_EVENT_ID", eventId);
        arguments.putString("hash_tag", hashTag);
        fragment.setArguments(arguments);
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Analytics failures are ignored so tracking can never block the screen.
        try {
            MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject json = new JSONObject();
            json.put("Event ID", eventId);

            // The view event is sent only when hasOptedOutTracking() is false.
            if (!analyticsTracker.hasOptedOutTracking()) {

                analyticsTracker.track("Partners List View", json);

            }
        } catch (Exception ignored) {
        }
    }
}
