/*
 * Connects a lifecycle Observer to ExhibitorActivity.updateBookmarkState. Each emitted value is
 * cast to Resource, and a null value is skipped.
 */
package app.exhibitor.ui;

import g.a.a.a.resource.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import android.arch.lifecycle.Observer;

/**
 * Observer for exhibitor state changes.
 * Passes non-null state to the activity.
 */
public final class ExhibitorLoadingObserver<T> implements Observer {
    public final ExhibitorActivity activity;

    @Override
    public void onChanged(Object state) {
        // The raw Observer type means this cast is only checked at run time. Any non-Resource
        // value throws ClassCastException.
        Resource resource = (Resource) state;
        if (resource != null) {
            this.activity.updateBookmarkState(resource);
        }

    }

    public ExhibitorLoadingObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
