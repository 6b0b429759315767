/*
 * Bridges the swipe gesture to the fragment's paging state, reusing its organization id and status
 * for the request.
 */
package app.core.lib.main.events.list;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads from page 1.
 */
public final class EventsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EventsFragment fragment;

    @Override
    public final void onRefresh() {
        EventsFragment eventsFragment = this.fragment;
        // Setting page to 1 first makes handleState clear the adapter list instead of appending.
        eventsFragment.page = 1;
        eventsFragment.loadEvents(eventsFragment.organizationId, eventsFragment.status);
    }

    public EventsRefreshListener(EventsFragment eventsFragment) {
        this.fragment = eventsFragment;
    }
}
