/*
 * Handles each page of leads delivered to LeadsListFragment. It switches between the empty view
 * and the scan button, and decides from the page size whether more pages remain. It then appends
 * the page to the adapter, redraws it and clears the loading flag and spinners. The adapter's
 * leads list grows across calls, while the fragment's leads field holds only the latest page.
 */
package app.leads.list2;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ids.ViewIds;
import app.leads.model.LeadItem;

import com.brilatec.android.core.widget.CustomSwipeToRefresh;
import com.brilatec.android.elaraby.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class LeadsLoadedConsumer<T> implements Consumer<List<LeadItem>> {
    public final LeadsListFragment fragment;

    public LeadsLoadedConsumer(LeadsListFragment leadsListFragment) {
        this.fragment = leadsListFragment;
    }

    @Override
    public void accept(List<LeadItem> list) {
        boolean lastPage = true;
        // A list left with no rows once this page is added shows the empty view and hides the scan
        // button; a list with rows does the reverse.
        if (list.isEmpty() && (this.fragment.getAdapter() == null || this.fragment.getAdapter().leads.isEmpty())) {
            // The emptiness check reads adapter.leads before this page is appended below: a first
            // page of 0 leads with no adapter shows the empty view, while an empty page after 100
            // loaded rows takes the other branch.
            final View emptyView = this.fragment.findChildView(ViewIds.leadsEmptyViewContainer);
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(ViewIds.errorMessage)).setText(R.string.no_leads_text);
            final FloatingActionButton scanButton = (FloatingActionButton) this.fragment.findChildView(ViewIds.scanBtn);
            scanButton.setVisibility(View.GONE);
        } else {
            final View emptyView = this.fragment.findChildView(ViewIds.leadsEmptyViewContainer);
            emptyView.setVisibility(View.GONE);
            final FloatingActionButton scanButton = (FloatingActionButton) this.fragment.findChildView(ViewIds.scanBtn);
            scanButton.setVisibility(View.VISIBLE);
        }
        LeadsListFragment leadsListFragment = this.fragment;
        // A page with fewer than 50 leads is the last one
        if (list.size() >= 50) {
            lastPage = false;
        }
        leadsListFragment.isLastPage = lastPage;
        LeadsListFragment targetFragment = this.fragment;
        // The page replaces fragment.leads rather than extending it; the adapter then adds the
        // getLeads() result, read after that store, to its own list.
        targetFragment.leads = list;
        LeadsAdapter adapter = targetFragment.getAdapter();
        if (adapter != null) {
            adapter.leads.addAll(this.fragment.getLeads());
        }
        LeadsListFragment refreshedFragment = this.fragment;
        LeadsAdapter refreshedAdapter = refreshedFragment.getAdapter();
        if (refreshedAdapter != null) {
            // notifyDataSetChanged redraws every row rather than only the inserted range.
            refreshedAdapter.notifyDataSetChanged();
        }
        refreshedFragment.loadingMore = false;
        LeadsListFragment progressFragment = this.fragment;
        final ProgressBar progressBar = (ProgressBar) progressFragment.findChildView(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        LeadsListFragment swipeFragment = this.fragment;
        CustomSwipeToRefresh customSwipeToRefresh = (CustomSwipeToRefresh) swipeFragment.findChildView(ViewIds.leadsSwipeRefresh);
        customSwipeToRefresh.setRefreshing(false);
    }
}
