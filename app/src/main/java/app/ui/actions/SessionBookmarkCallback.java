/*
 * Bookmark callback for a session shown on a speaker's details page. After a successful request it
 * marks the given session as bookmarked in the local Realm store; a failed request changes
 * nothing.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import g.a.a.a.callback.TaskCallback;

import io.realm.BaseRealm;

public class SessionBookmarkCallback implements TaskCallback {
    public final SpeakerDetailsActivity activity;
    public final AgendaSession session;

    public SessionBookmarkCallback(SpeakerDetailsActivity speakerDetailsActivity, AgendaSession agendaSession) {
        activity = speakerDetailsActivity;
        session = agendaSession;

    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            BaseRealm realm = ((BrilatecApplication) activity.getApplicationContext()).getRealm();
            // The flag is set between begin and commit because Realm allows changes to managed
            // objects only inside a write transaction.
            realm.beginTransaction();
            session.setBookmarked(true);
            realm.commitTransaction();
        }
    }
}
