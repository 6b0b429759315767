package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import app.core.modules.ui.base.activity.BaseActivity;

/**
 * Hosts the exhibitor list of an event. Callers pass the event id under the event_id string
 * resource, and optionally a "tag" or "country" the list is narrowed to; the fragment reads them
 * from this activity's intent.
 */
public class EventExhibitorsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_exhibitors);
        // On recreation the fragment manager restores the earlier fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.exhibitors_fragment_container, new EventExhibitorsFragment());
            transaction.commit();
        }
    }
}
