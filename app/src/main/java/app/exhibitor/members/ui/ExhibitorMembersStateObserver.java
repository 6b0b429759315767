package app.exhibitor.members.ui;

import com.brilatec.android.whitelabeled.exhibitor.members.ExhibitorMembersActivity;

import app.resources.arch.state.Resource;
import l0.a.b.o;
import q0.r.b.i;

/**
 * Forwards each non-null state emission to the activity's handleState.
 */
public final class ExhibitorMembersStateObserver<T> implements o {
    public final ExhibitorMembersActivity activity;

    public ExhibitorMembersStateObserver(ExhibitorMembersActivity exhibitorMembersActivity) {
        this.activity = exhibitorMembersActivity;
    }

    @Override
    public void a(Object t) {
        Resource resource = (Resource) t;
        // Null emissions are ignored, so the screen keeps its last state.
        if (resource != null) {
            ExhibitorMembersActivity exhibitorMembersActivity = this.activity;
            i.a((Object) resource, "state");
            ExhibitorMembersActivity.handleState(exhibitorMembersActivity, resource);
        }
    }
}
