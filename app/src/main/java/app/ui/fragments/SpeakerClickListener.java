/*
 * Opens the details screen for one speaker when its row is clicked, passing the list fragment's
 * event id and the speaker's id as extras; the fragment and speaker are fixed when the listener is
 * built.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

public class SpeakerClickListener implements View.OnClickListener {
    public final SpeakersListFragment fragment;
    public final SpeakerV2 speaker;

    public SpeakerClickListener(SpeakersListFragment fragment, SpeakerV2 speaker) {
        this.fragment = fragment;
        this.speaker = speaker;
    }

    @Override
    public void onClick(View view) {
        Intent details = new Intent(fragment.getActivity(), SpeakerDetailsActivity.class);
        // The event-id extra uses a string resource as its key, while the speaker id uses the
        // literal key "speaker".
        details.putExtra(fragment.getActivity().getString(R.string.event_id), fragment.eventId);
        details.putExtra("speaker", speaker.getId());
        fragment.getActivity().startActivity(details);
    }
}
