package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import app.ui.actions.TranslucentStatusActivity;

/**
 * The event feed on its own screen, for apps without a feed tab (opened from the event home's feed
 * card with the event id and is_called_from_menu). HomeFeedsFragment reads both from this
 * screen's intent; guest actions stored under this class's name are replayed by that fragment.
 */
public class HomeFeedActivity extends TranslucentStatusActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feed);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HomeFeedsFragment(), HomeFeedsFragment.class.getSimpleName())
                    .commit();
        }
    }
}
