package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brilatec.android.elaraby.R;

import app.ui.actions.TranslucentActivity;
import app.ui.fragments.AgendaTracksFragment;

/**
 * The agenda tracks on their own screen: AgendaTracksFragment for the configured tracks section
 * (KEY_ITEM_VALUE_ID). The fragment hides its own toolbar here and sets this screen's title.
 */
public class AgendaTracksActivity extends TranslucentActivity {

    public AgendaTracksFragment tracksFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_tracks);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof AgendaTracksFragment) {
            tracksFragment = (AgendaTracksFragment) existing;
        } else {
            Intent intent = getIntent();
            tracksFragment = AgendaTracksFragment.newInstance(
                    intent.getStringExtra(getString(R.string.event_id)),
                    intent.getStringExtra("timezone"),
                    intent.getStringExtra("KEY_ITEM_VALUE_ID"),
                    true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, tracksFragment, AgendaTracksFragment.class.getSimpleName())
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
