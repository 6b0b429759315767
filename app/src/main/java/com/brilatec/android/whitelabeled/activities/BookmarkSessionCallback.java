/*
 * Marks a session as bookmarked in Realm once the server reports that its bookmark request has
 * finished, then switches that session row's icon to the success glyph and brand color and posts
 * BookmarkEvent on the event bus. The activity, the session and the icon view all come from the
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

public class BookmarkSessionCallback implements TaskCallback {
    public final SessionBookmarkClickListener clickListener;

    public BookmarkSessionCallback(SessionBookmarkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void TaskCallBack(boolean isFinished) {
        // When isFinished is false, the stored flag, the icon and the event bus are all left
        // untouched, so the row keeps its earlier look.
        if (isFinished) {
            BaseRealm realm = ((BrilatecApplication) clickListener.activity.getApplicationContext()).getRealm();
            // setBookmarked on a managed object must run inside a write transaction, opened by
            // beginTransaction() and committed by commitTransaction().
            realm.beginTransaction();
            clickListener.session.setBookmarked(true);
            realm.commitTransaction();

            // Brings the default Realm instance up to date with the commit above before the row is
            // redrawn.
            Realm.getDefaultInstance().refresh();
            clickListener.bookmarkView.setText(clickListener.activity.getResources().getString(R.string.ic_bookmark_success));
            clickListener.bookmarkView.setTextColor(clickListener.activity.getResources().getColor(R.color.brilatec_color));

            EventBus.post(new BookmarkEvent());
            EventBus.post(new BookmarkEvent());
        }
    }
}
