/*
 * Handles a tap on one session's bookmark icon in the speaker screen's session list, and picks one
 * of three branches. A guest is sent to login with a pending session-bookmark action. A signed-in
 * user whose session is not bookmarked gets an analytics event and a bookmark request. A session
 * that is already bookmarked gets a delete request. The icon and the Realm flag are not changed
 * here; BookmarkSessionCallback or UnbookmarkSessionCallback reads the public final fields and
 * updates both only after the server call finishes.
 */
package com.brilatec.android.whitelabeled.activities;

import android.view.View;
import android.widget.TextView;

import com.brilatec.android.whitelabeled.data.AgendaSession;

import app.guest.session.ActionType;
import app.guest.session.UserStatusManager;
import app.model.ItemType;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeleteBookmark;
import app.navigation.AnalyticsTracker;

import org.json.JSONObject;

/**
 * One instance is made for each session row in showSessions, so each one is bound to one session
 * and one icon view.
 */
public class SessionBookmarkClickListener implements View.OnClickListener {
    public final SpeakerDetailsActivity activity;
    public final AgendaSession session;
    public final TextView bookmarkView;

    public SessionBookmarkClickListener(SpeakerDetailsActivity activity, AgendaSession session, TextView bookmark) {
        this.activity = activity;
        this.session = session;
        this.bookmarkView = bookmark;
    }

    @Override
    public void onClick(View v) {
        // The guest check comes first, so for a guest the session's current bookmark state is
        // never read and no request is sent.
        if (UserStatusManager.getInstance(activity).isGuest())
            activity.bookmarkSpeaker(ActionType.BOOK_MARK_SESSION.value, session.getId());
        else if (!session.isBookmarked()) {
            // Analytics errors are swallowed here, so a failure while building or sending the
            // event still lets the bookmark request below go out.
            try {
                AnalyticsTracker mTracker = new AnalyticsTracker(activity);
                JSONObject mObj = new JSONObject();
                mObj.put("Event ID", activity.eventId);
                mObj.put("Session ID", session.getId());
                mObj.put("Session Name", session.getName());
                mObj.put("Location", "Speaker Profile");
                mTracker.trackEventWithData("Session Bookmark", mObj);
                mTracker.incrementProperty("Session Bookmarks", 1.0);
                mTracker.incrementProperty("Session Bookmarks " + activity.eventId, 1.0);
            } catch (Exception ignored) {
            }
            final BookmarkRequest bookmarkRequest = new BookmarkRequest(activity, ItemType.SESSION.value, session
                    .getId());
            // The callback gets this listener so it can reach the activity, the session and the
            // icon once the server answers.
            bookmarkRequest.setListener(new BookmarkSessionCallback(this));
            bookmarkRequest.sendBookmark();
        } else {
            // For a session that is already bookmarked, no analytics event is recorded before the
            // delete request.
            DeleteBookmark deleteBookmark = new DeleteBookmark(activity, ItemType.SESSION.value, session.getId());
            deleteBookmark.setListener(new UnbookmarkSessionCallback(this));
            deleteBookmark.sendDelete();
        }
    }
}
