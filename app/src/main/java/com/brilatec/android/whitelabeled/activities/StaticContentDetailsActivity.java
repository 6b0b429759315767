/*
 * Shows one static content entry, a title and a description passed as intent extras, in a
 * scrolling layout. onCreate fills the action bar title and two text views from those extras. Both
 * onCreate and onConfigurationChanged set the scroll view's layout params from the inherited
 * layoutParams field.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;

public class StaticContentDetailsActivity extends TranslucentStatusActivity {

    public ScrollView scrollView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // scrollView is assigned in onCreate, so this relies on onCreate having run before any
        // configuration change reaches the activity.
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_content_details);
        // getExtras() is used without a null check, so this screen needs both extras from
        // StaticContentActivity.
        String title = getIntent().getExtras().getString("title");
        String description = getIntent().getExtras().getString("description");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title extra is shown twice, in the action bar here and in the title view below.
            getSupportActionBar().setTitle(title);
        }
        scrollView = (ScrollView) findViewById(R.id.parent);
        TextView titleTV = (TextView) findViewById(R.id.title);
        TextView descriptionTV = (TextView) findViewById(R.id.description);
        titleTV.setText(title);
        descriptionTV.setText(description);
        // Re-applied on every configuration change as well.
        scrollView.setLayoutParams(layoutParams);
    }
}
