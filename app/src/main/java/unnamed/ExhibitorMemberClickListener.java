/*
 * Passes the member at a fixed row position to one of ExhibitorMembersAdapter's two callbacks,
 * chosen by the action code. The adapter is held as Object and cast on each click, and its members
 * list is read when the tap happens rather than when the listener is made.
 */
package unnamed;

import android.view.View;

import app.exhibitor.members.ui.ExhibitorMembersAdapter;

/**
 * Click listener for one row of ExhibitorMembersAdapter; action 0 opens the member and action 1
 * starts messaging.
 */
public final class ExhibitorMemberClickListener implements View.OnClickListener {
    // Selects which click action onClick performs
    public final int action;
    /**
     * Fixed when the listener is made, so it must be rebuilt if the member list changes, or get
     * may pick the wrong member or throw.
     */
    public final int position;
    public final Object target;

    public ExhibitorMemberClickListener(int action, int position, Object target) {
        this.action = action;
        this.position = position;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ExhibitorMembersAdapter adapter = (ExhibitorMembersAdapter) this.target;
            // get uses the stored position against the list as it is now, and onClick is invoked
            // without a null check, so a missing callback throws here.
            adapter.onClick.invoke(adapter.members.get(this.position));
        } else if (i == 1) {
            ExhibitorMembersAdapter adapter = (ExhibitorMembersAdapter) this.target;
            adapter.onMessagingClick.invoke(adapter.members.get(this.position));
        } else {
            // Codes other than 0 and 1 throw a NullPointerException.
            throw null;
        }
    }
}
