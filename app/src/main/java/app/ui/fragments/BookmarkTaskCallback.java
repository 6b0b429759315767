/*
 * Runs when a bookmark request finishes. It stops the day-sessions refresh indicator, and on
 * success marks the session bookmarked, saves it to Realm and notifies the owner's callback with
 * its fragment name and position.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import g.a.a.a.callback.TaskCallback;

public class BookmarkTaskCallback implements TaskCallback {
    public final DaySessionsFragment owner;
    public final AgendaSession session;

    public BookmarkTaskCallback(DaySessionsFragment owner, AgendaSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The indicator stops before the success check, so a failed request also clears it.
        DaySessionsFragment.stopRefreshing(this.owner);
        if (!success) return;

        io.realm.Realm realm = ((BrilatecApplication) this.owner.activity.getApplicationContext()).getRealm();
        // The bookmark change is written between beginTransaction() and commitTransaction(), with copyToRealmOrUpdate storing the
        // session before the closing call.
        realm.beginTransaction();

        this.session.setBookmarked(true);
        this.session.setHasRecommended(this.session.isHasRecommended());

        // Inserts the session, or overwrites the stored object with the same primary key.
        realm.copyToRealmOrUpdate(this.session);
        realm.commitTransaction();

        // The callback is optional; when it is null the Realm write still happens.
        if (this.owner.callback != null)
            this.owner.callback.onItemAction(this.owner.fragmentName, this.owner.fragmentPosition);
    }
}
