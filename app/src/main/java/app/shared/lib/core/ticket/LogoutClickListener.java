/*
 * Keeps the ticket screen and, on any tap, hands off to it through
 * TicketIdActivity.access$promptSignOut. The tapped view itself is not used.
 */
package app.shared.lib.core.ticket;

import android.view.View;

import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity;

/**
 * The ticket screen's "log out" link: asks whether to sign out.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final TicketIdActivity activity;

    public LogoutClickListener(TicketIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TicketIdActivity.access$promptSignOut(activity);
    }
}
