package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.fragments.UserListFragment;

/**
 * "Ask one of several people": the people a menu item configures (its "KEY_ITEM_MENU" extra), one
 * of whom the user picks to start a conversation with, for the event in "KEY_EVENT_ID".
 */
public class AskMultipleUsersActivity extends TranslucentStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_multiple_users);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, UserListFragment.newInstance(getIntent().getStringExtra("KEY_EVENT_ID")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
