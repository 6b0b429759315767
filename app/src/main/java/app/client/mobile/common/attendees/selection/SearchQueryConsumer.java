/*
 * Runs for each emitted search text and resets paging, so the new query is fetched from its first
 * page.
 */
package app.client.mobile.common.attendees.selection;

import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListFragment;

import io.reactivex.functions.Consumer;

/**
 * A changed search text starts again from page 1 with that text as the query.
 */
public final class SearchQueryConsumer implements Consumer<CharSequence> {
    public final AttendeeSelectListFragment fragment;

    public SearchQueryConsumer(AttendeeSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(CharSequence text) {
        AttendeeSelectListFragment.setSearchQuery(fragment, text.toString());
        fragment.setPage(1);
        // Cleared so that paging past page 1 is allowed again for the new query, even if the old
        // query had run out of pages.
        fragment.isLastPage = false;
        AttendeeSelectListFragment.loadNextPage(fragment);
    }
}
