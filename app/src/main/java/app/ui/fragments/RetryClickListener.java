/*
 * Click handler for a retry control that makes the speakers fragment reload its speakers through
 * its static reloadSpeakers.
 */
package app.ui.fragments;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final SpeakersFragment reader;

    public RetryClickListener(SpeakersFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        SpeakersFragment.reloadSpeakers(reader);
    }
}
