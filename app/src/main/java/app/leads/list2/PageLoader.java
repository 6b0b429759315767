/*
 * Turns each requested page number into the Flowable of that page's leads for the fragment's
 * flatMap, first marking a load as running.
 */
package app.leads.list2;

import android.view.View;
import android.widget.ProgressBar;

import app.ids.ViewIds;
import io.reactivex.functions.Function;

public final class PageLoader<T, R> implements Function {
  public final LeadsListFragment fragment;

  @Override
  public Object apply(Object o) {
    Integer page = (Integer) o;
    fragment.loadingMore = true;

    // the progress bar is only shown when paging past the second page
    if (page > 2) {
      ((ProgressBar) fragment.findChildView(ViewIds.progressBar)).setVisibility(View.VISIBLE);
    }

    // groupBy and groupKey are read from the fragment at call time, so the filters stored by the
    // last loadLeads apply.
    return fragment.fetchLeads(page, fragment.groupBy, fragment.groupKey);
  }

  public PageLoader(LeadsListFragment fragment) {
    this.fragment = fragment;
  }
}
