package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;

/**
 * The features list of a "features_list" menu item or card: FeaturesListFragment reads the
 * item (KEY_ITEM_MENU) and the event id (KEY_EVENT_ID) from this screen's intent and titles it.
 */
public class FeaturesListActivity extends TranslucentStatusActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.parent).setLayoutParams(layoutParams);
    }
}
