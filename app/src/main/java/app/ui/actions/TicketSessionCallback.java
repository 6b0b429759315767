/*
 * Runs when the ticket loader finishes. If the fragment is still attached, it starts the event
 * fetch. Then, for a user who is not a guest and when a callback is registered, it tells the
 * actions fragment that orders changed. The success flag is never examined, so a failed ticket
 * load takes the same path as a successful one.
 */
package app.ui.actions;

import app.guest.session.UserStatusManager;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.TicketLoader;
import app.ui.fragments.EventDetailsActionsFragment;

import g.a.a.a.callback.TaskCallback;

/**
 * For a ticketed event the ticket types are loaded first; whatever their answer, the event itself
 * is fetched next and the ticket banner of the quick actions is told the orders may have changed.
 */
public class TicketSessionCallback implements TaskCallback {
    public final EventDetailsFragment fragment;
    public final TicketLoader ticketLoader;
    public final EventDetailsTask eventDetailsTask;

    public TicketSessionCallback(EventDetailsFragment fragment, TicketLoader ticketLoader, EventDetailsTask eventDetailsTask) {
        this.fragment = fragment;
        this.ticketLoader = ticketLoader;
        this.eventDetailsTask = eventDetailsTask;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // A detached fragment has no activity, and the guest check below needs getActivity();
        // returning here also skips the event fetch.
        if (!fragment.isAdded()) {
            return;
        }
        eventDetailsTask.fetchEvent();
        // Guests are skipped. The cast throws ClassCastException if callback is of any other type
        // than EventDetailsActionsFragment.
        if (fragment.callback != null && !UserStatusManager.getInstance(fragment.getActivity()).isGuest()) {
            ((EventDetailsActionsFragment) fragment.callback).onOrdersChanged();
        }
    }
}
