package app.exhibitor.ui;

import g.a.a.a.resource.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import android.arch.lifecycle.Observer;

/**
 * Observer for exhibitor team member state changes.
 * Passes non-null state to the activity.
 */
public final class ExhibitorErrorObserver<T> implements Observer {
    public final ExhibitorActivity activity;

    @Override
    public void onChanged(Object state) {
        Resource resource = (Resource) state;
        // Despite the class name, a non-null state goes to the team member rendering; null is
        // ignored.
        if (resource != null) {
            this.activity.renderMembers(resource);
        }
    }

    public ExhibitorErrorObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
