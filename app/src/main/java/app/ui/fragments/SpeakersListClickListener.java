/*
 * Holds a SpeakersFragment and calls its openSpeakersList on every click; the clicked view is
 * never inspected.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that opens the speakers list on the given SpeakersFragment.
 */
public class SpeakersListClickListener implements View.OnClickListener {
    public final SpeakersFragment target;

    public SpeakersListClickListener(SpeakersFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        this.target.openSpeakersList();
    }
}
