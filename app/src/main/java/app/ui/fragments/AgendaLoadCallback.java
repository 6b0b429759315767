/*
 * Handles the end of an agenda sessions request. It hides the fragment's progress bar, copies the
 * loaded sessions into the fragment and shows previews when there is at least one. On failure it
 * shows a load error only when the fragment holds no sessions yet.
 */
package app.ui.fragments;

import android.view.View;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.AgendaSessionsRequest;

public class AgendaLoadCallback implements TaskCallback {

    public final AgendaPreviewFragment fragment;
    public final AgendaSessionsRequest loader;

    public AgendaLoadCallback(AgendaPreviewFragment fragment, AgendaSessionsRequest loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean status) {
        // Does nothing once the fragment is no longer attached to an activity.
        if (!fragment.isAdded()) return;

        fragment.progressBar.setVisibility(View.GONE);

        if (status){
            fragment.sessions = loader.sessions;
            if (fragment.sessions != null && fragment.sessions.size() > 0){
                fragment.showSessionPreviews();
            }
        } else if (fragment.sessions == null){
            AgendaPreviewFragment.showLoadError(fragment);
        }
    }
}
