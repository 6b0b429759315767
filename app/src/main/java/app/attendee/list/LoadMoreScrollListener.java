package app.attendee.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A listener class that listens to scrolling of the list, and fetches more attendees if required
 */

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
  public final AttendeeListFragment fragment;

  public LoadMoreScrollListener(AttendeeListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Fires the next page load when the last item is visible and the list has grown past the count
   * seen at the previous load.
   */
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int totalItemCount;
    int lastVisibleItem;
    if (recyclerView == null) {
      Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
      throw null;
    }

      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (layoutManager!=null) {
          totalItemCount = layoutManager.getItemCount();
          lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();

      } else {
          // Without a layout manager both counts are 0, so the growth check fails and nothing
          // loads.
          totalItemCount  = 0;
          lastVisibleItem = 0;
      }


    // lastVisibleItem + 1 is needed as totalItemCount is interpreted as the index of the last item plus one
    if (fragment.isLoading) return;
    // Requiring growth past previousTotalItemCount keeps one page from being requested again
    // before its results arrive.
    if (totalItemCount > fragment.previousTotalItemCount && totalItemCount <= (lastVisibleItem + 1)) {
      if (!fragment.isEndReached) {
        fragment.currentPage++;

        AttendeeListFragment.loadAttendees(fragment);

        // isLoading is set after the call, so a scroll event in between can still see false.
        fragment.isLoading = true;
      }
    }
  }
}
