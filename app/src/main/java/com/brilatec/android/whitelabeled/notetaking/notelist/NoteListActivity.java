/*
 * Hosts the note list fragment and guarantees that the launching intent carries a non-null event
 * id extra before the fragment exists, taking the current event from NetworkUtils.getEventId when
 * the caller gave none.
 */
package com.brilatec.android.whitelabeled.notetaking.notelist;

import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentActivity;

/**
 * Screen of my notes: hosts the NoteListFragment, which reads the event from this screen's intent.
 * Opened from the event's quick actions without an event, it shows the notes of the current event.
 */
public class NoteListActivity extends TranslucentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String eventKey = getString(R.string.event_id);
        // The extra is filled before super.onCreate and the fragment transaction so the fragment
        // finds it; with no id from either source it becomes an empty string, never null.
        if (getIntent().getStringExtra(eventKey) == null) {
            String eventId = NetworkUtils.getEventId(this);
            getIntent().putExtra(eventKey, eventId == null ? "" : eventId);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new NoteListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
