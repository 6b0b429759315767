/*
 * Connects a lifecycle Observer to ExhibitorActivity.renderExhibitor. Each emitted value is cast
 * to Resource and skipped when null.
 */
package app.exhibitor.ui;

import g.a.a.a.resource.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import android.arch.lifecycle.Observer;

/**
 * Observer for exhibitor data changes.
 * Passes non-null exhibitor state to the activity.
 */
public final class ExhibitorDataObserver<T> implements Observer {
    public final ExhibitorActivity activity;

    @Override
    public void onChanged(Object state) {
        // The Observer is raw, so the cast is not checked at compile time. A non-Resource value
        // would throw ClassCastException here.
        Resource resource = (Resource) state;
        if (resource != null) {
            this.activity.renderExhibitor(resource);
        }
    }

    public ExhibitorDataObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
