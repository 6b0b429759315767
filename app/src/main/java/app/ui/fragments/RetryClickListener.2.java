package app.ui.fragments;

import android.view.View;

/**
 * Click handler that retries by reopening the speakers list on the given SpeakersFragment.
 */
public class RetryClickListener implements View.OnClickListener {
    public final SpeakersFragment target;

    public RetryClickListener(SpeakersFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        this.target.openSpeakersList();
    }
}
