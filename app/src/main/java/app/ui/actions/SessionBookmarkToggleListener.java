/*
 * Decides what a tap on a session's bookmark star does, using the user's status and the
 * connection. The work itself is passed back to SessionDetailsFragment.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.elaraby.R;

import app.guest.session.ActionType;
import app.guest.session.UserStatusManager;

/**
 * The add-to-my-agenda star on a session's details tab: toggles the bookmark; a guest is sent to
 * log in first and the bookmark of this session is queued (replayed in onChanged).
 */
public class SessionBookmarkToggleListener implements View.OnClickListener {
    public final SessionDetailsFragment fragment;

    public SessionBookmarkToggleListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The guest check comes first, so a guest is sent to log in even while offline. The
        // session id is queued as the value so the replay knows which session to bookmark.
        if (UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
            fragment.queueGuestAction(ActionType.BOOK_MARK_SESSION.value, fragment.sessionId, fragment.getString(R.string.bookmark_session));
        } else if (fragment.hasInternet()) {
            fragment.toggleBookmark();
        } else {
            fragment.showNoInternet();
        }
    }
}
