package app.leads.list2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class LeadsScrollListener extends RecyclerView.OnScrollListener {
  public final LeadsListFragment fragment;

  public LeadsScrollListener(LeadsListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    int totalItemsCount = 0;
    int lastVisibleItemPosition;
    if (layoutManager != null) {
      totalItemsCount = layoutManager.getItemCount();
      lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else {
      lastVisibleItemPosition = 0;
    }

    LeadsListFragment fragment = this.fragment;
    // Requests the next page once the last visible position reaches the final item. With no layout
    // manager both counts are 0, so this still fires. loadingMore blocks repeat requests, and
    // isLastPage any request after the last page.
    if (!fragment.loadingMore && !fragment.isLastPage && totalItemsCount <= lastVisibleItemPosition + 1) {
      fragment.page++;
      // While offline the page number still advances, but nothing is requested.
      if (!fragment.offline) {
        fragment.pageSubject.onNext(fragment.page);
      }
      this.fragment.loadingMore = true;
    }
  }
}
