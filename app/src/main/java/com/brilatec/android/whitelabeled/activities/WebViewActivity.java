/*
 * Opens the URL from the "linkUrl" extra inside WebViewFragment and adds an action-bar icon that
 * shares that URL as plain text. onCreate passes the link, along with the opened-from, event id
 * and source name extras, to the fragment. shareLink later reads the same linkUrl field, so it
 * relies on onCreate having stored it.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.fragments.WebViewFragment;

import android.support.v4.app.FragmentTransaction;

/**
 * Shows a link in a web view fragment and lets the user share it.
 */

public class WebViewActivity extends TranslucentStatusActivity {

    public void setTitleText(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    public String linkUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);


        // Any absent extra is null here and is passed on to the fragment unchanged.
        linkUrl = getIntent().getStringExtra("linkUrl");
        String openedFrom = getIntent().getStringExtra("KEY_OPENED_FROM");
        String eventID = getIntent().getStringExtra("KEY_EVENT_ID");
        String sourceName = getIntent().getStringExtra("KEY_SOURCE_NAME");
        // Starts with a blank title; setTitleText does nothing when there is no action bar.
        setTitleText("");

        if (findViewById(R.id.parent) != null) {
            // On recreation the fragment manager restores the existing fragment, so returning here
            // avoids stacking a second copy.
            if (savedInstanceState != null) {
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.parent, WebViewFragment.newLink(linkUrl, eventID, openedFrom, sourceName));
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exhibitor_menu, menu);
        Typeface iconsTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");

        // Reuses the bookmark slot from exhibitor_menu as a share button. Its action view must be
        // a RelativeLayout containing actionbar_menu_icon.
        MenuItem menuItem = menu.findItem(R.id.action_bookmark);
        RelativeLayout relativeLayout = (RelativeLayout) menuItem.getActionView();
        TextView shareIcon = (TextView) relativeLayout.findViewById(R.id.actionbar_menu_icon);
        shareIcon.setText(getString(R.string.ic_share));
        shareIcon.setTypeface(iconsTypeface);
        // The listener sits on the custom icon view itself, because a custom action view does not
        // route taps through onOptionsItemSelected.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });
        return true;
    }

    public void shareLink() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, linkUrl);

        // The chooser makes the system ask which app to share with each time.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
