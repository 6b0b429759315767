/*
 * Adapts a Kotlin no-argument function to the swipe-to-refresh callback, calling it once on each
 * pull.
 */
package app.leads.list2;

import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final Function0 onRefresh;

  public RefreshListener(Function0 onRefresh) {
    this.onRefresh = onRefresh;
  }

  @Override
  public final void onRefresh() {
    onRefresh.invoke();
  }
}
