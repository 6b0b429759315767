package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.HomeNotificationsFragment;

import app.ui.actions.TranslucentStatusActivity;

/**
 * The notifications with their All and Announcements tabs on their own screen: opened from the
 * home's bell and from a tapped push (single-event apps) with the event id. HomeNotificationsFragment
 * reads the event id and is_called_from_menu from this screen's intent.
 */
public class HomeNotificationActivity extends TranslucentStatusActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_notification);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HomeNotificationsFragment(), HomeNotificationsFragment.class.getSimpleName())
                    .commit();
        }
    }
}
