/*
 * Loads the next page of EventsFragment when the list is scrolled to its last row, appending a
 * null placeholder row and marking the fragment as loading. It reads and writes the fragment's
 * paging fields directly.
 */
package app.core.lib.main.events.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class EventsScrollListener extends RecyclerView.OnScrollListener {
    public final EventsFragment fragment;

    public EventsScrollListener(EventsFragment eventsFragment) {
        super();
        this.fragment = eventsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount;
        int lastPosition;
        // With no layout manager both values are 0, which still passes the bottom test below.
        if (layoutManager != null) {
            itemCount = layoutManager.getItemCount();
            // Assumes the LinearLayoutManager set up in onViewCreated.
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastPosition = 0;
            itemCount = 0;
        }
        EventsFragment eventsFragment = this.fragment;
        // Bottom is reached when the last visible row is the last item: 20 items with row 19
        // visible gives 20 <= 20.
        if (!eventsFragment.loadingMore && itemCount <= lastPosition + 1) {
            if (!eventsFragment.reachedEnd && !eventsFragment.canLoadMore) {
                eventsFragment.page++;
                // Append a null item as the loading placeholder
                EventsAdapter eventsAdapter = eventsFragment.eventsAdapter;
                eventsAdapter.events.add(null);
                // The placeholder's index is the new size minus one.
                eventsAdapter.notifyItemInserted(eventsAdapter.events.size() - 1);

                EventsFragment listFragment = this.fragment;
                listFragment.loadEvents(listFragment.organizationId, listFragment.status);
                // Set after the request starts; it stays true until handleState receives data.
                this.fragment.loadingMore = true;
            }
            // Cleared only on a bottom hit while nothing is loading, so the first such hit arms
            // paging without loading and a later one loads.
            this.fragment.canLoadMore = false;
        }
    }
}
