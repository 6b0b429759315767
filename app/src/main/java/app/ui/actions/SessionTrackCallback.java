/*
 * Finishes the session load for a session detail fragment: it hides the host activity's progress
 * bar, then copies the loaded session into the fragment, takes its first track id and binds the
 * views.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;

import g.a.a.a.callback.TaskCallback;

public class SessionTrackCallback implements TaskCallback {
    public final SessionDetailsFragment fragment;


    public SessionTrackCallback(SessionDetailsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean success) {

        // Skips all work, including hiding the progress bar, if the fragment has been detached.
        if (!fragment.isAdded())
            return;

        // The cast assumes the host activity is a SessionDetailsTabActivity.
        if (((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar() != null)
            ((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar().setVisibility(View.GONE);

        if (success) {

            fragment.session = fragment.sessionTask.session;

            if (fragment.session != null) {

                // When the session has several tracks, only the first one's id is kept.
                if (fragment.session.getTrackIds() != null && fragment.session.getTrackIds().size() > 0) {
                    fragment.trackId = fragment.session.getTrackIds().get(0).getValue();
                }

                // Binding happens only on success with a non-null session.
                fragment.bindSession();

            }
        }
    }
}
