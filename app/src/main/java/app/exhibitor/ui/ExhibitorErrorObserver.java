package app.exhibitor.ui;

import app.resources.data.state.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import l0.a.b.o;

/**
 * Observer for exhibitor team member state changes.
 * Passes non-null state to the activity.
 */
public final class ExhibitorErrorObserver<T> implements o {
    public final ExhibitorActivity activity;

    @Override
    public void a(Object state) {
        Resource resource = (Resource) state;
        // Despite the class name, a non-null state goes to the team member rendering; null is
        // ignored.
        if (resource != null) {
            ExhibitorActivity.renderTeamMembers(this.activity, resource);
        }
    }

    public ExhibitorErrorObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
