/*
 * Behaves the same as SpeakersListClickListener: every click, whatever the view, calls
 * openSpeakersList on the held SpeakersFragment.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that reopens the speakers list on the given SpeakersFragment.
 */
public class SpeakersTitleClickListener implements View.OnClickListener {
    public final SpeakersFragment target;

    public SpeakersTitleClickListener(SpeakersFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        this.target.openSpeakersList();
    }
}
