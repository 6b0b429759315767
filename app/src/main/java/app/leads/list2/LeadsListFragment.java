/*
 * Shows an event's leads in a paged, pull-to-refresh list, filtered by keyword, rates and an
 * optional grouping taken from the fragment arguments. loadLeads resets the list to page 1 and
 * subscribes a pipeline to pageSubject. Each page number pushed into it, first by loadLeads and
 * then by LeadsScrollListener at the end of the list, becomes a fetch through PageLoader, and the
 * results are handled on the main thread. The fields page, loadingMore, offline and isLastPage are
 * shared with those helpers and decide when a next page may be requested.
 */
package app.leads.list2;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadslist.leads.LeadsListViewModel;
import com.brilatec.android.core.widget.CustomSwipeToRefresh;

import app.ids.ViewIds;
import app.leads.model.LeadItem;
import app.ui.fragments.BaseFragment;
import app.navigation.NetworkUtils;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.processors.PublishProcessor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ScanLeadClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.ArraysKt;

public final class LeadsListFragment extends BaseFragment {
  /**
   * Holds the factory that writes the list parameters into a new fragment's arguments.
   */
  public static final Companion Companion = new Companion(null);
  public String eventId;
  public boolean loadingMore;
  public boolean offline;
  public LeadsAdapter adapter;
  public LeadsListViewModel viewModel;
  /**
   * Created lazily by findChildView and cleared with the view, so a new view's children are looked
   * up afresh.
   */
  public HashMap<Integer, View> viewCache;
  public String leadListType = "";
  public String searchKeyword = "*";
  public String groupBy = "";
  public String groupKey = "";
  public Integer[] rates = new Integer[0];
  public String membershipId = "";
  /**
   * 1-based number of the last page requested; loadLeads resets it and the scroll listener
   * advances it.
   */
  public int page = 1;
  public final int pageSize = 50;

  /**
   * Holds the single page pipeline subscription, cleared before each new one and when the view or
   * fragment is destroyed.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * As a publish processor it replays nothing to later subscribers, so the pipeline must be
   * subscribed before a page number is pushed.
   */
  public final PublishProcessor<Integer> pageSubject = PublishProcessor.create();

  public List<LeadItem> leads = new ArrayList<>();

  /**
   * Static accessors let the helper classes of this package read and set fragment state, e.g.
   * OnLeadClick reads the event id here.
   */
  public static final String getEventId(LeadsListFragment fragment) {
    return fragment.eventId;
  }

  public static final LeadsAdapter getAdapter(LeadsListFragment fragment) {
    return fragment.adapter;
  }

  public static final boolean hasInternet(LeadsListFragment fragment) {
    return fragment.hasInternet();
  }

  public static final void setOffline(LeadsListFragment fragment, boolean offline) {
    fragment.offline = offline;
  }

  /** Set once a page shorter than a full page arrived, or a load failed. */
  public boolean isLastPage;

  public final LeadsAdapter getAdapter() {
    return adapter;
  }

  /** Whether the list holds any lead yet (a refresh only reloads a list that has some). */
  public final boolean checkHasLeads() {
    return !adapter.leads.isEmpty();
  }

  public final List<LeadItem> getLeads() {
    return leads;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_leads_list, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    disposables.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Drops the running page subscription so no results arrive without a view; onViewCreated loads again.
    disposables.clear();
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloads from page 1 with the stored filters on every resume, including right after
    // onViewCreated, since loadLeads clears the list and replaces the subscription.
    loadLeads(searchKeyword, rates, groupBy, groupKey);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoped to this fragment, so the same ViewModel is kept across configuration changes while
    // the fragment lives.
    viewModel = ViewModelProviders.of(this).get(LeadsListViewModel.class);

    Bundle bundle = getArguments();
    if (bundle != null) {
      eventId = bundle.getString("KEY_EVENT_ID");
      leadListType = bundle.getString("KEY_LEAD_LIST_TYPE");
      searchKeyword = bundle.getString("KEY_SEARCH_KEYWORD");
      // A key missing from the arguments leaves null here in place of the field default;
      // fetchLeads calls length() on groupBy and groupKey, so both keys must be present.
      groupBy = bundle.getString("KEY_LEAD_GROUP_BY");
      groupKey = bundle.getString("KEY_LEAD_GROUP_KEY");
      rates = ArraysKt.toTypedArray(bundle.getIntArray("KEY_LEAD_RATE_FILTER"));
      membershipId = bundle.getString("KEY_MEMBERSHIP_ID");
    }

    ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setEnabled(true);
    ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setRefreshing(true);

    ((ProgressBar) findChildView(ViewIds.progressBar)).setVisibility(View.GONE);

    ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setColorSchemeResources(
      R.color.loader_green,
      R.color.loader_blue,
      R.color.loader_red,
      R.color.loader_orange
    );

    if (!hasInternet()) {
      ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setRefreshing(false);
      ((ProgressBar) findChildView(ViewIds.progressBar)).setVisibility(View.GONE);
      findChildView(ViewIds.leadsEmptyViewContainer).setVisibility(View.VISIBLE);
    }

    adapter = new LeadsAdapter(eventId);
    RecyclerView leadsRecyclerView = (RecyclerView) findChildView(ViewIds.leadsRecyclerView);
    FragmentActivity activity = getActivity();
    leadsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    leadsRecyclerView.setAdapter(adapter);
    leadsRecyclerView.setHasFixedSize(true);

    ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh))
      .setOnRefreshListener(new RefreshListener(new LeadsRefreshAction(this)));

    ((Button) findChildView(ViewIds.scanLead)).setOnClickListener(new ScanLeadClickListener(0, this));

    ((FloatingActionButton) findChildView(ViewIds.scanBtn)).setOnClickListener(new ScanLeadClickListener(1, this));

    if (adapter != null) {
      adapter.onLeadClick = new OnLeadClick(this);
    }

    ((RecyclerView) findChildView(ViewIds.leadsRecyclerView)).addOnScrollListener(new LeadsScrollListener(this));

    // Loads the first page once the adapter, listeners and arguments are in place.
    loadLeads(searchKeyword, rates, groupBy, groupKey);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isAdded guards against calls before the fragment is attached; the check below still needs
    // the adapter created in onViewCreated.
    if (isVisibleToUser && isAdded()) {
      if (!adapter.leads.isEmpty()) {
        ((FloatingActionButton) findChildView(ViewIds.scanBtn)).setVisibility(View.VISIBLE);
      } else {
        ((FloatingActionButton) findChildView(ViewIds.scanBtn)).setVisibility(View.GONE);
      }
    }
  }

  public final void loadLeads(
    String searchKeyword,
    Integer[] rate,
    String groupBy,
    String groupKey
  ) {
    ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setRefreshing(true);
    // Resetting page and offline first makes every reload start online at page 1, however far the
    // scroll listener had advanced.
    page = 1;
    offline = false;
    this.searchKeyword = searchKeyword;
    this.groupBy = groupBy;
    this.groupKey = groupKey;
    this.rates = rate;
    // Both lists are emptied and the adapter notified before any fetch, so old rows vanish at
    // once.
    leads.clear();
    if (adapter != null) {
      adapter.leads.clear();
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    FragmentActivity activity = getActivity();
    if (activity != null) {
      if (NetworkUtils.Companion.hasInternet((Context) activity)) {
        // Dropping the old pipeline first means a page requested under the previous filters is
        // never delivered.
        disposables.clear();
        // Page numbers arriving without downstream demand are dropped, and results and errors
        // reach the consumers on the main thread. The empty error consumer keeps an error away
        // from the global RxJava handler, but the subscription still ends, so later page pushes
        // load nothing until the next loadLeads.
        Disposable disposable = pageSubject.onBackpressureDrop()
          .flatMap(new PageLoader(this))
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(new LeadsLoadedConsumer(this))
          .doOnError(new LeadsErrorConsumer(this))
          .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        disposables.add(disposable);
        if (!offline) {
          // offline was set false above, so this branch pushes page 1 into the new pipeline.
          pageSubject.onNext(page);
        } else {
          ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setRefreshing(false);
        }
      } else {
        findChildView(ViewIds.leadsEmptyViewContainer).setVisibility(View.VISIBLE);
        ((TextView) findChildView(ViewIds.leadsEmptyViewContainer).findViewById(ViewIds.errorMessage))
          .setText("No Internet connection. You can still scan badges while offline.");
        ((FloatingActionButton) findChildView(ViewIds.scanBtn)).setVisibility(View.GONE);
        ((ProgressBar) findChildView(ViewIds.progressBar)).setVisibility(View.GONE);
        // With offline set, the scroll listener advances page without pushing it into the
        // pipeline.
        offline = true;
        loadingMore = false;

        ((CustomSwipeToRefresh) findChildView(ViewIds.leadsSwipeRefresh)).setRefreshing(false);
      }
    }
  }

  public final Flowable<List<LeadItem>> fetchLeads(
    int page,
    String groupBy,
    String groupKey
  ) {
    // Both set gives the grouped fetch for one group; only groupBy gives the filtered fetch;
    // otherwise the grouped fetch runs with the empty values. E.g. groupBy "Company" with groupKey
    // "" calls fetchLeadsFiltered.
    if (groupBy.length() > 0 && groupKey.length() > 0) {
      return viewModel.fetchLeadsGrouped(
        searchKeyword,
        eventId,
        rates,
        leadListType,
        groupBy,
        groupKey,
        page,
        pageSize
      );
    } else {
      if (groupBy.length() > 0) {
        return viewModel.fetchLeadsFiltered(
          eventId,
          leadListType,
          searchKeyword,
          rates,
          groupBy,
          page,
          pageSize
        );
      } else {
        return viewModel.fetchLeadsGrouped(
          searchKeyword,
          eventId,
          rates,
          leadListType,
          groupBy,
          groupKey,
          page,
          pageSize
        );
      }
    }
  }

  public View findChildView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    // An id whose lookup found nothing is cached as null and searched again on the next call.
    View child = viewCache.get(id);
    if (child == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      child = root.findViewById(id);
      viewCache.put(id, child);
    }
    return child;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    // a set bit in defaultsMask replaces the matching argument with its default
    public static LeadsListFragment newInstanceWithDefaults(
      Companion companion,
      String eventId,
      String type,
      String searchKeyword,
      String groupBy,
      String groupKey,
      int[] rates,
      String membershipId,
      int defaultsMask
    ) {
      // E.g. defaultsMask 0x24 keeps the given arguments except searchKeyword, which becomes "*",
      // and rates, which become an empty array; eventId has no bit and is always passed.
      return companion.newInstance(
        eventId,
        (defaultsMask & 2) != 0 ? "" : type,
        (defaultsMask & 4) != 0 ? "*" : searchKeyword,
        (defaultsMask & 8) != 0 ? "" : groupBy,
        (defaultsMask & 0x10) != 0 ? "" : groupKey,
        (defaultsMask & 0x20) != 0 ? new int[0] : rates,
        (defaultsMask & 0x40) != 0 ? "" : membershipId
      );
    }

    public final LeadsListFragment newInstance(
      String eventId,
      String type,
      String searchKeyword,
      String groupBy,
      String groupKey,
      int[] rates,
      String membershipId
    ) {
      // Parameters travel in the arguments bundle under the keys onViewCreated reads, so they are
      // kept if the fragment is recreated.
      LeadsListFragment fragment = new LeadsListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("KEY_EVENT_ID", eventId);
      bundle.putString("KEY_LEAD_LIST_TYPE", type);
      bundle.putString("KEY_SEARCH_KEYWORD", searchKeyword);
      bundle.putString("KEY_LEAD_GROUP_BY", groupBy);
      bundle.putString("KEY_LEAD_GROUP_KEY", groupKey);
      bundle.putIntArray("KEY_LEAD_RATE_FILTER", rates);
      bundle.putString("KEY_MEMBERSHIP_ID", membershipId);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
