/*
 * Lifecycle observer that forwards each non-null resource state it receives to the members
 * screen's render method.
 */
package app.exhibitor.members.ui;

import com.brilatec.android.whitelabeled.exhibitor.members.ExhibitorMembersActivity;

import g.a.a.a.resource.Resource;
import android.arch.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorMembersStateObserver<T> implements Observer {
    public final ExhibitorMembersActivity activity;

    public ExhibitorMembersStateObserver(ExhibitorMembersActivity exhibitorMembersActivity) {
        this.activity = exhibitorMembersActivity;
    }

    @Override
    public void onChanged(Object t) {
        // The cast assumes the observed data holds Resource values, and any other type throws
        // ClassCastException. Null emissions are ignored, so the screen keeps its last rendered
        // state.
        Resource resource = (Resource) t;
        if (resource != null) {
            ExhibitorMembersActivity exhibitorMembersActivity = this.activity;
            Intrinsics.checkExpressionValueIsNotNull(resource, "state");
            exhibitorMembersActivity.renderState(resource);
        }
    }
}
