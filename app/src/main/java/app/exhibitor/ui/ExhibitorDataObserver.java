package app.exhibitor.ui;

import app.resources.data.state.Resource;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;

import l0.a.b.o;

/**
 * Observer for exhibitor data changes.
 * Passes non-null exhibitor state to the activity.
 */
public final class ExhibitorDataObserver<T> implements o {
    public final ExhibitorActivity activity;

    @Override
    public void a(Object state) {
        Resource resource = (Resource) state;
        // Null states are dropped, so the activity never renders a missing exhibitor.
        if (resource != null) {
            ExhibitorActivity.renderExhibitor(this.activity, resource);
        }
    }

    public ExhibitorDataObserver(ExhibitorActivity activity) {
        this.activity = activity;
    }
}
