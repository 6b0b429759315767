/*
 * Sets up a categories screen on the shared home_fragment layout. The action bar gets an up arrow
 * and the categories title, and the root gets a white background and the inherited layoutParams.
 * The message icon uses the icon font. Pull-to-refresh is disabled, though its loader colours are
 * still set.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;

public class ExhibitorsSubCatActivity extends TranslucentStatusActivity {
    public FrameLayout parentLayout;
    public SwipeRefreshLayout swipeRefresh;
    public TextView iconText;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // parentLayout is bound only in onCreate, so this relies on onCreate having run first.
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other screens, getSupportActionBar() is not null-checked here. A missing action
        // bar throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.categories));

        String catTitle = getIntent().getStringExtra("cat_id");


        setContentView(R.layout.home_fragment);

        parentLayout = (FrameLayout) findViewById(R.id.parent);
        parentLayout.setBackgroundResource(R.color.white);
        TextView messageText = (TextView) findViewById(R.id.Text);
        View msgLayout = findViewById(R.id.msg_layout);
        iconText = (TextView) findViewById(R.id.icon);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        iconText.setTypeface(tf);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Disabled, so swiping down never starts a refresh. The colour scheme applies only if it
        // is re-enabled elsewhere.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(
                R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);

        ListView listView = (ListView) findViewById(R.id.list);

        parentLayout.setLayoutParams(layoutParams);
    }
}
