package app.ui.fragments;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;

import g.a.a.a.callback.TaskCallback;

public class BookmarkTaskCallback implements TaskCallback {
    public final AgendaSessionsFragment owner;
    public final AgendaSession session;

    public BookmarkTaskCallback(AgendaSessionsFragment owner, AgendaSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // Refreshing stops whether or not the task succeeded, so the indicator never stays on
        // after a failure.
        AgendaSessionsFragment.stopRefreshing(this.owner);
        if (!success) return;

        o0.d.p2 realm = ((BrilatecApplication) this.owner.activity.getApplicationContext()).getRealm();
        // The bookmark change is written between realm.j() and realm.l(), with realm.c storing the
        // session before the closing call.
        realm.j();

        this.session.setBookmarked(true);
        this.session.setHasRecommended(this.session.isHasRecommended());

        realm.c(this.session);
        realm.l();

        // The owner is told about the change only after a successful save, and only when a
        // callback is set.
        if (this.owner.callback != null)
            this.owner.callback.onItemAction(this.owner.fragmentName, this.owner.fragmentPosition);
    }
}
