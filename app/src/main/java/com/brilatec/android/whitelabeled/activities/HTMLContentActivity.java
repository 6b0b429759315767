package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.HTMLContentFragment;

import app.ui.actions.TranslucentStatusActivity;

/**
 * An "html_content" menu item or card: HTMLContentFragment shows the configured HTML of the
 * KEY_ITEM_MENU item this screen was started with, and titles the screen with the item's name.
 */
public class HTMLContentActivity extends TranslucentStatusActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HTMLContentFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
