/*
 * Loads the next page of search results when the search list is scrolled to its last item.
 * isSearchLoading blocks new requests while one is in flight, and isSearchEndReached stops paging
 * once the end is reached. When it triggers, it moves to the next page, appends a null placeholder
 * row, refreshes the adapter and starts the search.
 */
package app.attendee.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchLoadMoreScrollListener extends RecyclerView.OnScrollListener {
  public final AttendeeListFragment fragment;

  public SearchLoadMoreScrollListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int totalItemCount;
      int lastVisibleItem;
    if (recyclerView == null) {
      Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
      throw null;
    }

       // The layout manager is cast to LinearLayoutManager, so any other manager type throws.
       // Without a manager both counts are 0, and 0 <= 0 + 1 still passes the end check.
       RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (layoutManager!=null) {
          totalItemCount = layoutManager.getItemCount();
          lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();

      } else {
          totalItemCount  = 0;
          lastVisibleItem = 0;
      }




    // lastVisibleItem + 1 is needed as totalItemCount is interpreted as the index of the last item plus one
    if (fragment.isSearchLoading) return;
      // Fires when the last item is visible: with 20 items and last visible index 19, 20 <= 20
      // holds. There is no comparison with an earlier item count, so only isSearchLoading holds
      // back repeated scroll events.
      if (totalItemCount <= (lastVisibleItem + 1)) {

      if (!fragment.isSearchEndReached) {
        fragment.searchPage++;
        SearchAttendeeListAdapter searchAdapter = fragment.searchAttendeeListAdapter;
        if (searchAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("searchAttendeeListAdapter");
          throw null;
        }
        // add null as last element of list
        searchAdapter.attendees.add(null);
        RecyclerView.Adapter adapter = fragment.searchAttendeeListAdapter;
          if (adapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("searchAttendeeListAdapter");
              throw null;
          } else {
              adapter.notifyDataSetChanged();


              AttendeeListFragment.searchAttendees(fragment);

              // The flag is set after the request begins, so later scroll events request no
              // further page until it is cleared.
              fragment.isSearchLoading = true;
          }
      }
    }
  }
}
