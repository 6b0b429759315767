/*
 * Shows a feature details screen titled with the name of the BaseMenuItem passed in the intent.
 * The item arrives Parceler-wrapped under "KEY_ITEM_MENU" and is unwrapped in onCreate, and only
 * its name is used here.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.ui.actions.TranslucentStatusActivity;

import org.parceler.Parcels;

public class FeatureDetailsActivity extends TranslucentStatusActivity {

    public LinearLayout parentLayout;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_details);

        // The extra must be present, because its name is read whenever an action bar exists.
        BaseMenuItem baseMenuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        parentLayout = (LinearLayout) findViewById(R.id.parent);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(baseMenuItem.getName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        parentLayout.setLayoutParams(layoutParams);
    }
}
