/*
 * Loads an event's attendees into a paged, searchable list. onViewCreated builds the remote data
 * source and a fragment-scoped view model, wires the list, search box and buttons, then observes
 * the view model's LiveData so that each Resource it emits reaches handleState. handleState shows
 * or hides the spinners, the offline view and the list, and replaces or extends the adapter's rows
 * depending on page. The static helpers and setPage let other code move page and searchQuery;
 * every request uses the fragment's eventId, page and searchQuery, with a fixed page size of 20.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeselection;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.data.AttendeeApis;

import app.ids.ViewIds;
import app.attendee.list.Attendee;
import app.client.mobile.common.attendees.selection.AttendeeListScrollListener;
import app.client.mobile.common.attendees.selection.AttendeeSelectItemListener;
import app.client.mobile.common.attendees.selection.AttendeeSelectRepository;
import app.client.mobile.common.attendees.selection.SearchQueryConsumer;
import app.attendee.list2.AttendeeAdapter;
import app.client.mobile.common.attendees.source.remote.AttendeeRemoteDataSource;
import app.ui.fragments.BaseFragment;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;
import g.a.a.a.resource.Resource;
import g.a.a.a.resource.ResourceState;
import app.navigation.NetworkUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import listeners.AttendeeSelectClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.arch.lifecycle.Observer;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Pages through an event's attendees 20 at a time, with a search box; page is 1-based and decides
 * whether results replace or extend the list.
 */
public final class AttendeeSelectListFragment extends BaseFragment {

    /**
     * Maps view id to view; findViewCached fills it lazily and onDestroyView empties it.
     */
    public HashMap viewCache;
    /**
     * Starts at 1. handleState reads it to decide between replacing and appending rows, and lowers
     * it after an empty page.
     */
    public int page = 1;
    /**
     * Null until setSearchQuery runs, and passed to loadAttendees as it stands, null included.
     */
    public String searchQuery;
    public AttendeeSelectListViewModel viewModel;
    public AttendeeAdapter attendeeSelectAdapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * In this class it is only ever set to false, when a DATA result with a list arrives.
     */
    public boolean isLoading;
    /**
     * This class only sets it to true, on an empty page, and never clears it.
     */
    public boolean isLastPage;
    /**
     * Stays null when the host activity lacks the extra, and then every load helper does nothing.
     */
    public String eventId;
    /**
     * Holds the debounced search subscription until onDestroy.
     */
    public Disposable searchDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager adds it to the
        // container itself; a null inflater fails the Kotlin parameter check below.
        if (inflater != null) {
            return inflater.inflate(R.layout.attendees_list_fragment, container, false);
        }
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription outlives onDestroyView and ends only here; the isDisposed check keeps
        // an already-ended subscription from being disposed again.
        Disposable disposable = this.searchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stays null unless the activity, its intent and its extras all exist.
        String eventIdExtra = null;
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);

            // The API client is obtained for the application object rather than the fragment's
            // context, and getService returns an untyped object that is cast to AttendeeApis
            // below.
            ApiClient.Companion companion = ApiClient.companion;
            BrilatecApplication brilatecApplication = BrilatecApplication.instance;
            Intrinsics.checkExpressionValueIsNotNull(brilatecApplication, "BrilatecApplication.getContext()");
            Object service = companion.getInstance(brilatecApplication).getService(AttendeeApis.class);
            AttendeeRemoteDataSource dataSource = AttendeeRemoteDataSource.Companion.getInstance((AttendeeApis) service, ResultErrorHandler.INSTANCE);

            // The view model is scoped to this fragment through the factory, so a rotation keeps
            // the same repository and loaded state.
            this.viewModel = ViewModelProviders.of(this, new AttendeeSelectListViewModel.Factory(new AttendeeSelectRepository(dataSource))).get(AttendeeSelectListViewModel.class);
            // Lets this fragment add items to the host's options menu.
            setHasOptionsMenu(true);

            ((ImageView) findViewCached(ViewIds.searchBack)).setOnClickListener(new AttendeeSelectClickListener(0, this));
            ((ImageView) findViewCached(ViewIds.searchIcon)).setOnClickListener(new AttendeeSelectClickListener(1, this));
            ((ImageView) findViewCached(ViewIds.backArrow)).setOnClickListener(new AttendeeSelectClickListener(2, this));

            AttendeeSelectItemListener adapterListener = new AttendeeSelectItemListener(this);
            // The item listener holds this fragment, so row clicks are handled with access to its
            // state.
            this.attendeeSelectAdapter = new AttendeeAdapter(adapterListener);
            RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.attendeesRecyclerView);
            // Kept in a field as well as set on the list, so code holding the fragment can reach
            // the same layout manager.
            this.linearLayoutManager = new LinearLayoutManager(getActivity());
            LinearLayoutManager layoutManager = this.linearLayoutManager;
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
                AttendeeAdapter adapter = this.attendeeSelectAdapter;
                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                    // Tells the list that content changes never resize the RecyclerView itself, so
                    // row updates need no new layout pass for the list's own size.
                    recyclerView.setHasFixedSize(true);
                    ((RecyclerView) findViewCached(ViewIds.attendeesRecyclerView)).addOnScrollListener(new AttendeeListScrollListener(this));
                    // search after typing pauses for half a second, ignoring the initial empty text
                    this.searchDisposable = RxTextView.textChanges((EditText) findViewCached(ViewIds.searchBar)).debounce(500L, TimeUnit.MILLISECONDS).skip(1L).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchQueryConsumer(this));
                    ((LinearLayout) findViewCached(ViewIds.refreshBtn)).setOnClickListener(new AttendeeSelectClickListener(3, this));

                    // The event id comes from the host activity's extras under "KEY_EVENT_ID";
                    // without it no load is started.
                    Activity activity = getActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            Bundle extras = intent.getExtras();
                            if (extras != null) {
                                eventIdExtra = extras.getString("KEY_EVENT_ID");
                            }
                        }
                    }
                    eventId = eventIdExtra;
                    AttendeeSelectListViewModel attendeeSelectListViewModel = this.viewModel;
                    if (attendeeSelectListViewModel != null) {
                        LiveData listLiveData = attendeeSelectListViewModel.getAttendeesLiveData();
                        if (listLiveData != null) {
                            // The observer is bound to this fragment's lifecycle, so updates stop
                            // once it is destroyed.
                            listLiveData.removeObservers(this);
                            listLiveData.observe(this, new Observer() {
                                @Override
                                public void onChanged(Object o) {
                                    // A null emission is ignored and leaves the screen as it was.
                                    Resource resource = (Resource) o;
                                    if (resource != null) {
                                        AttendeeSelectListFragment fragment = AttendeeSelectListFragment.this;

                                        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                                        AttendeeSelectListFragment.dispatchState(fragment, resource);
                                    }
                                }
                            });
                        }
                    }
                    // The first load starts with page 1 and no search query unless those were set
                    // earlier.
                    String eventId = this.eventId;
                    if (eventId != null) {
                        AttendeeSelectListViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            // Runs only if both eventId and the view model exist; otherwise
                            // nothing loads until something later calls a load helper.
                            viewModel.loadAttendees(eventId, this.page, 20, this.searchQuery);
                        }
                    }
                    Context context = getContext();
                    // Tracking failures are swallowed so they never interrupt showing the list.
                    try {
                        MixpanelAPI tracker = MixpanelAPI.getInstance(context, Environment.mixPanelToken, false);
                        JSONObject properties = new JSONObject();
                        // This event id comes from NetworkUtils with the context, not from the
                        // eventId field read above.
                        properties.put("Event ID", NetworkUtils.getEventId(context));
                        if (!tracker.hasOptedOutTracking()) {
                            tracker.track("Attendees List View", properties);
                        }
                        // Both the normal and the failing path end the method here, so nothing
                        // follows the tracking step.
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("attendeeSelectAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("linearLayoutManager");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
    }

    /**
     * Uses whatever page value is current; the caller advances page before calling.
     */
    public static final void loadNextPage(AttendeeSelectListFragment fragment) {
        // A null eventId makes this a silent no-op.
        String eventId = fragment.eventId;
        if (eventId != null) {
            AttendeeSelectListViewModel attendeeSelectListViewModel = fragment.viewModel;
            if (attendeeSelectListViewModel != null) {
                attendeeSelectListViewModel.loadAttendees(eventId, fragment.page, 20, fragment.searchQuery);
            }
        }
    }

    public static final void setSearchQuery(AttendeeSelectListFragment fragment, String query) {
        // Only stores the query; it neither resets page nor starts a load, so the caller must do
        // both in the right order, page first.
        fragment.searchQuery = query;
    }

    public static final void dispatchState(AttendeeSelectListFragment fragment, Resource resource) {
        fragment.handleState(resource);
    }

    /**
     * Applies one result to the screen. Only page 1 shows the full-screen spinner, so later pages
     * keep the list visible while loading.
     */
    public final void handleState(Resource<ResourceState, List<Attendee>> result) {
        // Any state not listed falls through to default and changes nothing.
        switch (result.state) {
            case LOADING:
                // Later pages skip the main spinner; this branch never shows the pager spinner
                // either, though DATA hides it.
                if (this.page == 1) {
                    ProgressBar progressBar = (ProgressBar) findViewCached(ViewIds.progressBar);
                    Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case DATA:
                // A DATA result hides both spinners and the offline view, and shows the list
                // container even when the list turns out to be null.
                ProgressBar progressBar2 = (ProgressBar) findViewCached(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar2, "progressBar");
                progressBar2.setVisibility(View.GONE);
                ProgressBar progressBar3 = (ProgressBar) findViewCached(ViewIds.progressBarPager);
                Intrinsics.checkExpressionValueIsNotNull(progressBar3, "progressBarPager");
                progressBar3.setVisibility(View.GONE);
                View view = findViewCached(ViewIds.noInternetViewContainer);
                Intrinsics.checkExpressionValueIsNotNull(view, "noInternetViewContainer");
                view.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.listContainer);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "listContainer");
                linearLayout.setVisibility(View.VISIBLE);
                List list = (List) result.data;
                // A null list returns here with isLoading and page left as they were.
                if (list != null) {
                    // Page 1 means a fresh query, so the old rows are dropped; an empty first page
                    // moves focus to the search box and opens the keyboard.
                    if (this.page == 1) {
                        AttendeeAdapter adapter = this.attendeeSelectAdapter;
                        if (adapter != null) {
                            adapter.attendees.clear();
                            if (list.isEmpty()) {
                                ((EditText) findViewCached(ViewIds.searchBar)).requestFocus();
                                showKeyboard();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("attendeeSelectAdapter");
                            throw null;
                        }
                    } else {
                        AttendeeAdapter adapter = this.attendeeSelectAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("attendeeSelectAdapter");
                            throw null;
                        } else if (adapter.attendees.size() > 0) {
                            ArrayList<Attendee> items = adapter.attendees;
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(adapter.attendees.size() - 1);
                        }
                    }
                    AttendeeAdapter adapter = this.attendeeSelectAdapter;
                    if (adapter != null) {
                        // Rows are appended in the order the result gives them, after the clear or
                        // removal above.
                        adapter.attendees.addAll(list);
                        RecyclerView.Adapter observedAdapter = this.attendeeSelectAdapter;
                        if (observedAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("attendeeSelectAdapter");
                            throw null;
                        }
                        // tell the list that its data changed
                        observedAdapter.notifyDataSetChanged();
                        // An empty page marks the end: page steps back one, for example from 4 to
                        // 3, so a reload asks for the last real page again, and page never goes
                        // below 1.
                        if (list.isEmpty()) {
                            int page = this.page;
                            if (page > 1) {
                                this.page = page - 1;
                            }
                            this.isLastPage = true;
                        }
                        // Cleared only when data arrives, so a failed load stays blocked until
                        // reloaded.
                        this.isLoading = false;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("attendeeSelectAdapter");
                    throw null;
                }
                return;
            // A server error only hides the spinner and leaves the list and the offline view as
            // they were.
            case SERVER_ERROR:
                // The pager spinner is left as it was on this path.
                ProgressBar progressBar4 = (ProgressBar) findViewCached(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar4, "progressBar");
                progressBar4.setVisibility(View.GONE);
                return;
            case NETWORK_ERROR:
                // A network error swaps the list for the offline view; the rows stay in the
                // adapter, so the next DATA result shows them again along with the new page.
                ProgressBar progressBar6 = (ProgressBar) findViewCached(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar6, "progressBar");
                progressBar6.setVisibility(View.GONE);
                View view2 = findViewCached(ViewIds.noInternetViewContainer);
                Intrinsics.checkExpressionValueIsNotNull(view2, "noInternetViewContainer");
                view2.setVisibility(View.VISIBLE);
                LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.listContainer);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "listContainer");
                linearLayout2.setVisibility(View.GONE);
                return;
            default:
                break;
        }
    }

    /**
     * Used by code outside this class to move to another page, or back to 1, before calling a load
     * helper.
     */
    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPage() {
        return this.page;
    }

    /**
     * Repeats the request for the current page with the current query, for example after a network
     * error.
     */
    public static final void reloadPage(AttendeeSelectListFragment fragment) {
        // Same request as loadNextPage; only the caller's intent differs, since neither helper
        // changes page.
        String eventId = fragment.eventId;
        if (eventId != null) {
            AttendeeSelectListViewModel attendeeSelectListViewModel = fragment.viewModel;
            if (attendeeSelectListViewModel != null) {
                attendeeSelectListViewModel.loadAttendees(eventId, fragment.page, 20, fragment.searchQuery);
            }
        }
    }

    /**
     * Returns null before the view exists or after it is gone, so calls made then get no view.
     */
    public View findViewCached(int id) {
        // A lookup that finds nothing stores null, and because get then returns null, the same id
        // is searched for again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The cached views belong to the view being destroyed; without clearing, a recreated view
     * would be served the old, detached views.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Runs before onDestroy, so the view cache is empty while the search subscription is still
     * active.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
