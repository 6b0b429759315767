/*
 * Clears a session's bookmark flag in Realm once the server reports that its delete request has
 * finished, then switches that session row's icon back to the add glyph in gray and posts
 * BookmarkEvent. The session, the icon view and the activity come from the
 * SessionBookmarkClickListener that created this callback.
 */
package com.brilatec.android.whitelabeled.activities;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import g.a.a.a.callback.TaskCallback;
import app.events.bus.EventBus;
import app.events.BookmarkEvent;

import io.realm.Realm;
import io.realm.BaseRealm;

public class UnbookmarkSessionCallback implements TaskCallback {

    public final SessionBookmarkClickListener clickListener;

    public UnbookmarkSessionCallback(SessionBookmarkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void TaskCallBack(boolean isFinished) {
        // When isFinished is false, the flag, the icon and the event bus are all left unchanged,
        // so the session still shows as bookmarked.
        if (isFinished) {
            BaseRealm realm = ((BrilatecApplication) clickListener.activity.getApplicationContext()).getRealm();
            // The flag belongs to a managed Realm object, so it can only be changed between
            // beginTransaction and commitTransaction.
            realm.beginTransaction();
            clickListener.session.setBookmarked(false);
            realm.commitTransaction();
            // Brings the default Realm instance up to date with the commit above before the icon
            // is redrawn.
            Realm.getDefaultInstance().refresh();
            clickListener.bookmarkView.setText(clickListener.activity.getResources().getString(R.string.ic_bookmark_add));
            clickListener.bookmarkView.setTextColor(clickListener.activity.getResources().getColor(R.color.gray));
            EventBus.post(new BookmarkEvent());
            EventBus.post(new BookmarkEvent());
        }
    }
}
