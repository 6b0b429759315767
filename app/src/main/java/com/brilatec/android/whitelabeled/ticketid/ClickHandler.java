/*
 * Routes clicks from three ticket-screen views to the activity given as target, picking the action
 * by the index set at construction. Index 0 submits the entered ticket id, 1 records in the
 * user-session preferences that the ticket screen was skipped and then ends the flow, and 2 acts
 * like the back key.
 */
package com.brilatec.android.whitelabeled.ticketid;

import android.content.SharedPreferences;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                TicketIdActivity.access$submitTicket((TicketIdActivity) this.target);
                return;
            case 1:
                SharedPreferences.Editor edit = ((TicketIdActivity) this.target).getSharedPreferences("user-session", 0).edit();
                edit.putBoolean("skipped_ticket_screen", true);
                // commit writes synchronously, so the skip flag is stored before finishFlow leaves
                // the screen.
                edit.commit();
                TicketIdActivity.access$finishFlow((TicketIdActivity) this.target);
                return;
            case 2:
                ((TicketIdActivity) this.target).onBackPressed();
                return;
            default:
                throw null;
        }
    }

    public ClickHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
