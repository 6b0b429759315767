/*
 * Handles the end of a session load for a SessionDetailsFragment. It hides the host activity's
 * progress bar, stores the loaded session, picks its first track id, and binds the session to the
 * views.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;

import g.a.a.a.callback.TaskCallback;

public class SessionLoadTaskCallback implements TaskCallback {
    private final SessionDetailsFragment fragment;

    public SessionLoadTaskCallback(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // Returns early when the fragment is detached, because getActivity and the views would be
        // unusable.
        if (!fragment.isAdded())
            return;
        if (((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar() != null)
            ((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar().setVisibility(View.GONE);
        if (success) {
            fragment.session = fragment.sessionTask.session;
            if (fragment.session != null) {
                // The first track id becomes the fragment's trackId; with no tracks, trackId keeps
                // its earlier value.
                if (fragment.session.getTrackIds() != null && fragment.session.getTrackIds().size() > 0)
                    fragment.trackId = fragment.session.getTrackIds().get(0).getValue();
                // Runs only for a non-null session, after trackId is set, so binding sees the
                // current track.
                fragment.bindSession();
            }
        }
    }
}
