/*
 * Handles a failed lead load for LeadsListFragment by printing the stack trace, showing the
 * empty-view container with a fixed error message, and hiding the scan button and progress bar. It
 * then sets isLastPage to true, clears loadingMore and stops the swipe-refresh spinner, so the
 * screen settles as it does after a successful load but with no further page marked as available.
 */
package app.leads.list2;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ids.ViewIds;

import com.brilatec.android.core.widget.CustomSwipeToRefresh;

import io.reactivex.functions.Consumer;

public final class LeadsErrorConsumer<T> implements Consumer<Throwable> {
    public final LeadsListFragment fragment;

    public LeadsErrorConsumer(LeadsListFragment leadsListFragment) {
        this.fragment = leadsListFragment;
    }

    @Override
    public void accept(Throwable th) {
        th.printStackTrace();
        final View emptyView = this.fragment.findChildView(ViewIds.leadsEmptyViewContainer);
        emptyView.setVisibility(View.VISIBLE);
        final TextView textView = (TextView) this.fragment.findChildView(ViewIds.leadsEmptyViewContainer).findViewById(ViewIds.errorMessage);
        textView.setText("Something went wrong! try again.");
        final FloatingActionButton floatingActionButton = (FloatingActionButton) this.fragment.findChildView(ViewIds.scanBtn);
        floatingActionButton.setVisibility(View.GONE);
        final ProgressBar progressBar = (ProgressBar) this.fragment.findChildView(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        LeadsListFragment leadsListFragment = this.fragment;
        // Unlike the success path, which sets isLastPage only for short pages, an error always
        // sets it.
        leadsListFragment.isLastPage = true;
        leadsListFragment.loadingMore = false;
        CustomSwipeToRefresh customSwipeToRefresh = (CustomSwipeToRefresh) leadsListFragment.findChildView(ViewIds.leadsSwipeRefresh);
        customSwipeToRefresh.setRefreshing(false);
    }
}
