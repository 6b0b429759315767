/*
 * Hosts the message threads list: it reads an optional event id from the launching intent and
 * hands it to a ThreadsListFragment, which is placed in the layout's container on first creation.
 */
package com.brilatec.android.whitelabeled.messaging.threadslist;

import android.content.Intent;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.messaging.threadslist.ThreadsListFragment;
import app.ui.actions.TranslucentActivity;

import android.support.v4.app.FragmentTransaction;

public final class ThreadsListActivity extends TranslucentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threads_list);

        // Stays null when the intent, its extras or the KEY_EVENT_ID key is missing, and
        // newInstance receives it as is.
        String eventId = null;

        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                eventId = bundle.getString("KEY_EVENT_ID");
            }
        }

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ThreadsListFragment fragment = ThreadsListFragment.Companion.newInstance(eventId);
            FragmentTransaction backStackRecord = transaction;
            backStackRecord.replace(R.id.container, fragment, null);
            // Commits even if the activity's state was already saved, so this change may be lost
            // on restore.
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
