/*
 * Handles the result of a session-speaker sync for one row of SessionListAdapter. It clears and
 * hides that row's shimmer placeholder, and on success stores the fetched speakers in the adapter
 * and binds them to the row.
 */
package app.ui.adapters;

import android.view.View;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.SessionSpeakersSync;

public class SpeakerTaskHandler implements TaskCallback {
    public final SessionListAdapter owner;
    public final SessionListAdapter.SessionViewHolder speakerSlot;
    public final SessionSpeakersSync speakerSession;
    public final int position;

    public SpeakerTaskHandler(SessionListAdapter owner, SessionListAdapter.SessionViewHolder speakerSlot, SessionSpeakersSync speakerSession, int position) {
        this.owner = owner;
        this.speakerSlot = speakerSlot;
        this.speakerSession = speakerSession;
        this.position = position;
    }

    @Override
    public void TaskCallBack(boolean result) {
        // With no activity on the owner, the row is left untouched.
        if (owner.activity == null) {
            return;
        }
        speakerSlot.shimmerPlaceholderLayout.removeAllViews();
        speakerSlot.shimmerContainer.stopShimmerAnimation();
        speakerSlot.shimmerContainer.setVisibility(View.GONE);
        if (result) {
            // The owner's speakers field is shared, so each finished sync overwrites it; binding
            // uses the session at the position captured at creation.
            owner.speakers = speakerSession.speakers;
            if (owner.speakers != null && owner.speakers.size() > 0)
                owner.bindSpeakers(owner.sessions.get(position), speakerSlot, owner.speakers);
        }
    }
}
