package app.exhibitor.ui;

import app.resources.data.state.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import l0.a.b.o;

/**
 * Observer for exhibitor state changes.
 * Passes non-null state to the activity.
 */
public final class ExhibitorLoadingObserver<T> implements o {
    public final ExhibitorActivity activity;

    @Override
    public void a(Object state) {
        Resource resource = (Resource) state;
        // Null states are skipped, so handleState only ever receives a non-null resource.
        if (resource != null) {
            ExhibitorActivity.handleState(this.activity, resource);
        }

    }

    public ExhibitorLoadingObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
