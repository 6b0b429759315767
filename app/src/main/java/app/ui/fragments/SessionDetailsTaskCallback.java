/*
 * Completion callback for the session loader in QuestionsPreviewFragment. It acts only while the
 * fragment is added, hides the host activity's progress bar, and on success copies the loaded
 * session into the fragment and refreshes its state view.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;

import g.a.a.a.callback.TaskCallback;

public class SessionDetailsTaskCallback implements TaskCallback {
    public final QuestionsPreviewFragment fragment;

    public SessionDetailsTaskCallback(QuestionsPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (fragment.isAdded()) {
            // The host activity must be a SessionDetailsTabActivity, because this cast throws for
            // any other activity.
            if (((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar() != null) {
                ((SessionDetailsTabActivity) fragment.getActivity()).getProgressBar().setVisibility(View.GONE);
            }

            if (success) {
                // On success, a null loaded session leaves the state view unrefreshed.
                fragment.agendaSession = fragment.sessionLoader.session;
                if (fragment.agendaSession != null) {
                    fragment.updateStateView();
                }
            }
        }
    }
}
