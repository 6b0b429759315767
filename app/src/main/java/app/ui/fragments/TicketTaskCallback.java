/*
 * Applies a ticket-orders task result to the event-details screen and does nothing once the
 * fragment is detached. With no orders, or when the task fails, it shows a "get your ticket"
 * button that opens ticketing, but only if the event has not ended. With orders it shows the
 * status of the first one. The resulting count is stored through NetworkUtils.markTicketState.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketOrder;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.network.tasks.TicketOrdersTask;

public class TicketTaskCallback implements TaskCallback {
    public final EventDetailsActionsFragment fragment;
    public final TicketOrdersTask task;

    public TicketTaskCallback(EventDetailsActionsFragment fragment, TicketOrdersTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (success) {
            // An empty order list sets the count to 0 and hasTicket to false even for an ended
            // event; only the button setup depends on the event still running.
            if (task.tickets.size() == 0) {
                fragment.ticketCount = 0;
                fragment.hasTicket = false;
                if (!fragment.event.isEnded()) {
                    fragment.buttonLayout.setVisibility(View.GONE);
                    fragment.button.setVisibility(View.VISIBLE);
                    fragment.button.setText(fragment.activity.getString(R.string.get_your_ticket));
                    fragment.messageLayout.setVisibility(View.GONE);
                    fragment.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.openTicketing();

                        }
                    });
                }
            } else {
                fragment.ticketCount = task.tickets.size();
                fragment.hasTicket = true;
                if (task.tickets != null && !fragment.event.isEnded()) {
                    // Only the first order's status is shown. For example, 3 orders give
                    // ticketCount 3, and tickets.get(0) is displayed.
                    TicketOrder ticketOrder = task.tickets.get(0);
                    fragment.showOrderStatus(ticketOrder);
                }
            }
        } else {
            // A failed task is recorded as zero tickets. hasTicket is cleared and the ticket
            // button shown only while the event has not ended.
            fragment.ticketCount = 0;
            if (!fragment.event.isEnded()) {
                fragment.hasTicket = false;
                fragment.buttonLayout.setVisibility(View.GONE);
                fragment.button.setVisibility(View.VISIBLE);
                fragment.button.setText(fragment.activity.getString(R.string.get_your_ticket));
                fragment.messageLayout.setVisibility(View.GONE);
                fragment.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.openTicketing();

                    }
                });
            }
        }
        // Runs for every outcome while the fragment is added, so failures also store a count of 0.
        NetworkUtils.markTicketState(fragment.activity, fragment.eventId, fragment.ticketCount);
    }
}
