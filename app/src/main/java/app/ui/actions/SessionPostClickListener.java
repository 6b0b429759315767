/*
 * Decides what a tap on the write box of a session's details tab does. Signed-in users reach
 * openFeedActions directly. Guests get a queued OPEN_SCREEN action that SessionDetailsFragment
 * reads back after login.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.elaraby.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.guest.session.ActionType;
import app.guest.session.UserStatusManager;

/**
 * The write box on a session's details tab: opens the composer for the session; a guest is sent
 * to log in first and the "post" screen is queued for this session (replayed in onChanged).
 */
public class SessionPostClickListener implements View.OnClickListener {
    public final SessionDetailsFragment fragment;

    public SessionPostClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A guest is never taken to the composer from this tap. Only the login prompt with the
        // write_post text and the queued action follow.
        if (UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
            JSONObject action = new JSONObject();
            try {
                // Here the JSON id is the session id, not a class name as in SessionFeedFragment's
                // queue. The value is the literal "post", which marks which screen to reopen.
                action.put("id", fragment.sessionId);
                action.put("value", "post");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.queueGuestAction(ActionType.OPEN_SCREEN.value, action.toString(), fragment.getString(R.string.write_post));
        } else {
            // For a signed-in user nothing is queued and the composer opens at once.
            fragment.openFeedActions();
        }
    }
}
