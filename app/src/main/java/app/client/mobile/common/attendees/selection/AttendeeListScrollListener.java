/*
 * Pages the attendee picker on downward scrolls. When the last adapter row is visible, it marks
 * the fragment as loading, moves it to the next page, appends a null placeholder row and asks the
 * fragment to fetch.
 */
package app.client.mobile.common.attendees.selection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListFragment;

/**
 * Asks for the next page once the last row is in view, unless a page is loading or the last page
 * came back empty; a null row shows the loading row until the page arrives.
 */
public final class AttendeeListScrollListener extends RecyclerView.OnScrollListener {
    public final AttendeeSelectListFragment fragment;

    public AttendeeListScrollListener(AttendeeSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = fragment.linearLayoutManager;
        // Upward or still scrolls (dy of zero or less) never start a fetch, and neither does a
        // layout manager that is not yet set.
        if (layoutManager == null || fragment.isLoading || fragment.isLastPage || dy <= 0) {
            return;
        }
        // With 20 rows, position 19 being visible satisfies 19 >= 19.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set first, so further scroll events of the same fling stop at the guard above.
            fragment.isLoading = true;
            fragment.setPage(fragment.getPage() + 1);
            fragment.attendeeSelectAdapter.attendees.add(null);
            fragment.attendeeSelectAdapter.notifyItemInserted(fragment.attendeeSelectAdapter.attendees.size() - 1);
            AttendeeSelectListFragment.loadNextPage(fragment);
        }
    }
}
