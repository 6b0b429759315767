/*
 * After a session task finishes, hides the preview's progress bar. On success it bookmarks the
 * fragment's matching copy of the session, if one is found, and reloads the sessions of the
 * selected day.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.data.AgendaSession;

import g.a.a.a.callback.TaskCallback;

public class SessionTaskCallback implements TaskCallback {
    public final AgendaPreviewFragment fragment;
    public final AgendaSession session;

    public SessionTaskCallback(AgendaPreviewFragment fragment, AgendaSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void TaskCallBack(boolean success) {
        fragment.progressBar.setVisibility(View.GONE);
        if (success) {
            // The lookup maps the callback's session to the fragment's own instance before saving.
            AgendaSession matchingSession = fragment.findSession(session);
            if (matchingSession != null) {
                fragment.saveBookmark(matchingSession, true);
            }
            fragment.loadSessionsForSelectedDay();
        }
    }
}
