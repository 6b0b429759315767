package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

import app.ui.actions.TranslucentActivity;

/**
 * The agenda on its own screen (opened from the home agenda card, a track or a session's track
 * label): the agenda and my-agenda tabs of AgendaContainerFragment, which read the event id,
 * track id(s), day index and time zone straight from this activity's intent.
 */
public class AgendaActivity extends TranslucentActivity {

    public AgendaContainerFragment agendaFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);

        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof AgendaContainerFragment) {
            agendaFragment = (AgendaContainerFragment) existing;
        } else {
            agendaFragment = AgendaContainerFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, agendaFragment, AgendaContainerFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Results of the session screens opened from the lists (started from this activity) are
     * handed to the agenda fragments, which refresh the bookmark state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (agendaFragment != null) {
            for (Fragment fragment : agendaFragment.getChildFragmentManager().getFragments()) {
                if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }
}
