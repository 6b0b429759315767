/*
 * Shows one status tab of an organization's event list, loading it page by page through
 * EventsListViewModel and drawing it with EventsAdapter. onViewCreated builds the repository, use
 * case and view model, wires swipe refresh, the scroll listener and the LiveData observer, then
 * requests the current page. Each emitted Resource reaches handleState through
 * EventsStateObserver, which drives the spinner, replaces or appends rows, shows the empty message
 * and reports errors by toast. page, loadingMore, reachedEnd and canLoadMore are shared with
 * EventsScrollListener, which raises page and appends a null placeholder row that handleState
 * removes when the next page arrives.
 */
package app.core.lib.main.events.list;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListViewModel;
import com.brilatec.android.core.widget.CustomSwipeToRefresh;


import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;
import app.ids.ViewIds;
import app.ui.fragments.BaseFragment;
import app.core.lib.main.events.TabInteractionListener;
import app.core.lib.main.events.data.EventListStatus;
import app.core.lib.main.events.data.repository.EventsComponent;
import app.core.lib.main.events.data.repository.EventsRepositoryImpl;
import app.core.lib.main.events.data.repository.EventsSchedulers;
import g.a.a.a.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventsFragment extends BaseFragment {

    /**
     * Holds the newInstance factory; its marker argument is ignored.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Event id handed back from the detail screen; the next data result scrolls to the matching
     * row and then clears it, so the scroll happens once.
     */
    public String scrollToEventId;
    public TabInteractionListener interactionListener;
    public EventsAdapter eventsAdapter;
    public EventsListViewModel viewModel;
    public ConfigurationObject configurationObject;
    /**
     * Taken from the active configuration, or from the organization_id string resource when the
     * configuration has none.
     */
    public String organizationId;
    /**
     * Read from the KEY_STATUS argument; it is sent as the request filter, compared with
     * EventListStatus.LIVE and put into the empty message.
     */
    public String status;
    /**
     * True while a next-page request is pending; EventsScrollListener sets it and every data
     * result clears it.
     */
    public boolean loadingMore;
    /**
     * Set when a page comes back empty; while true the scroll listener asks for no further pages.
     */
    public boolean reachedEnd;
    /**
     * View lookups keyed by id, filled lazily by _$_findCachedViewById and emptied in
     * onDestroyView so views from a destroyed layout are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * One-based page sent with each request; page 1 makes handleState replace the rows instead of
     * appending them.
     */
    public int page = 1;
    public final int pageSize;
    // Stays true until the first scroll callback, so that callback does not load a further page
    public boolean canLoadMore;

    public EventsFragment() {
        pageSize = 20;
        canLoadMore = true;
    }

    /**
     * A null resource or a null status is ignored, so nothing on screen changes.
     */
    public final void handleState(Resource<ResourceState, List<EventModel>> resource) {
        ResourceState loadState = resource != null ? resource.status : null;
        if (loadState != null) {
            switch (loadState) {
                case LOADING: {
                    SwipeRefreshLayout customSwipeToRefresh = (CustomSwipeToRefresh) _$_findCachedViewById(ViewIds.eventsListSwipeRefresh);
                    customSwipeToRefresh.setRefreshing(true);
                    break;
                }
                case DATA: {
                    hideRefreshing();
                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.eventsListRecyclerView);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<EventModel> list = resource.data;
                    if (list != null) {
                        // A non-empty page on the LIVE tab asks the host activity to switch to the
                        // first tab.
                        if (!list.isEmpty() && this.status.equals(EventListStatus.LIVE.value)) {
                            TabInteractionListener tabInteractionListener = this.interactionListener;
                            if (tabInteractionListener != null) {
                                tabInteractionListener.selectFirstTab();
                            }
                        }
                        // Page 1 is a first load or a reload, so old rows are cleared before the
                        // new ones are added.
                        if (this.page == 1) {
                            this.eventsAdapter.events.clear();
                            this.eventsAdapter.notifyDataSetChanged();
                        } else if (this.eventsAdapter.events.size() > 0) {
                            // Drop the loading placeholder appended for the next page
                            List<EventModel> events = this.eventsAdapter.events;
                            events.remove(events.size() - 1);
                            // After the removal the size equals the index the placeholder had: 21
                            // rows with the placeholder at 20 leave size 20, and row 20 is
                            // reported removed.
                            this.eventsAdapter.notifyItemRemoved(this.eventsAdapter.events.size());
                        }
                        this.eventsAdapter.events.addAll(list);
                        this.eventsAdapter.notifyDataSetChanged();
                        // The empty message shows only when the adapter holds nothing at all, so
                        // an empty later page keeps the existing rows on screen.
                        if (this.eventsAdapter.getItemCount() == 0) {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.emptyContainer);
                            linearLayout.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) _$_findCachedViewById(ViewIds.emptyText);
                            textView.setText(getString(R.string.events_empty_text, this.status));
                        } else {
                            ((LinearLayout) _$_findCachedViewById(ViewIds.emptyContainer)).setVisibility(View.GONE);
                            ((RecyclerView) _$_findCachedViewById(ViewIds.eventsListRecyclerView)).setVisibility(View.VISIBLE);
                        }
                        // An empty page ends paging: page steps back to the last page that had
                        // data (page 3 empty gives 2) and reachedEnd blocks further scroll
                        // loading.
                        if (list.isEmpty()) {
                            if (this.page > 1) {
                                this.page--;
                            }
                            this.reachedEnd = true;
                        }
                        // Cleared for every data result, empty or not, so the scroll listener may
                        // ask again.
                        this.loadingMore = false;
                        String eventId = this.scrollToEventId;
                        if (eventId != null) {
                            // Every row is checked, null placeholders included; a scroll is
                            // started for each match, so with duplicate ids the last match is
                            // where it ends.
                            for (IndexedValue<EventModel> indexedValue : CollectionsKt.withIndex(this.eventsAdapter.events)) {
                                EventModel eventModel = indexedValue.getValue();
                                if (eventModel != null && eventId.equals(eventModel.getId())) {
                                    ((RecyclerView) _$_findCachedViewById(ViewIds.eventsListRecyclerView)).smoothScrollToPosition(indexedValue.getIndex());
                                }
                            }
                            this.scrollToEventId = null;
                        }
                    }
                    break;
                }
                // Errors only stop the spinner and show a toast; page, loadingMore and any
                // placeholder row keep their current values.
                case NETWORK_ERROR: {
                    hideRefreshing();
                    String string = getResources().getString(R.string.msg_network_error);
                    FragmentActivity activity = requireActivity();
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                    break;
                }
                case SERVER_ERROR: {
                    hideRefreshing();
                    String string = getResources().getString(R.string.server_error_msg);
                    FragmentActivity activity = requireActivity();
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Used by the data and error cases to stop the spinner that the LOADING case started.
     */
    public final void hideRefreshing() {
        SwipeRefreshLayout customSwipeToRefresh = (CustomSwipeToRefresh) _$_findCachedViewById(ViewIds.eventsListSwipeRefresh);
        customSwipeToRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The returned event id, if any, is scrolled to once the reload finishes.
        if (requestCode == 9098 && resultCode == Activity.RESULT_OK) {
            Bundle extras;
            String eventId;
            if (intent != null && (extras = intent.getExtras()) != null) {
                eventId = extras.getString("KEY_EVENT_ID");
            } else {
                eventId = null;
            }
            // A missing intent or missing extras leave this null, so the reload below scrolls
            // nowhere.
            this.scrollToEventId = eventId;
            // Going back to page 1 makes handleState replace the list instead of appending to it.
            this.page = 1;
            loadEvents(this.organizationId, this.status);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TabInteractionListener; any other host fails at attach
        // time.
        if (!(context instanceof TabInteractionListener)) {
            throw new RuntimeException(context + " must implement TabInteractionListener");
        }
        this.interactionListener = (TabInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_events_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; handleState checks it for null before asking for the first tab.
        this.interactionListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Builds the data chain in order: ApiClient from the application, then EventsComponent,
        // then the repository with its schedulers, then the use case given to the view model
        // factory.
        ApiClient.Companion companion = ApiClient.companion;
        BrilatecApplication brilatecApplication = BrilatecApplication.instance;
        ApiClient apiClient = companion.getInstance(brilatecApplication);
        EventsComponent eventsComponent = EventsComponent.getInstance(apiClient);
        EventsSchedulers eventsSchedulers = EventsSchedulers.INSTANCE;
        EventsRepositoryImpl eventsRepository = EventsRepositoryImpl.getInstance(eventsComponent, eventsSchedulers);
        EventsUseCase eventsUseCase = new EventsUseCase(eventsRepository);
        // Without a KEY_STATUS argument status stays null; a later non-empty page would then throw
        // at the status.equals call in handleState.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("KEY_STATUS");
            if (string != null) {
                this.status = string;
            }
        }
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        ConfigurationObject activeConfiguration = appConfiguration.getActiveConfiguration();
        this.configurationObject = activeConfiguration;
        String organizationId;
        if (this.configurationObject.getOrganizationId() != null) {
            organizationId = this.configurationObject.getOrganizationId();
        } else {
            organizationId = getResources().getString(R.string.organization_id);
        }
        this.organizationId = organizationId;
        // ViewModelProviders keeps one EventsListViewModel per fragment, so the factory and its
        // use case are used only when none exists yet.
        ViewModel model = ViewModelProviders.of(this, new EventsListViewModel.ViewModelFactory(eventsUseCase)).get(EventsListViewModel.class);
        this.viewModel = (EventsListViewModel) model;
        EventClickListener clickListener = new EventClickListener(this);
        ((CustomSwipeToRefresh) _$_findCachedViewById(ViewIds.eventsListSwipeRefresh)).setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        ((CustomSwipeToRefresh) _$_findCachedViewById(ViewIds.eventsListSwipeRefresh)).setOnRefreshListener(new EventsRefreshListener(this));
        ArrayList<EventModel> list = new ArrayList<>();
        this.eventsAdapter = new EventsAdapter(list, clickListener);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.eventsListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.eventsAdapter);
        // Tells RecyclerView that its own size does not change with adapter contents, so item
        // changes do not relayout the whole list.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new EventsScrollListener(this));
        // The LiveData is observed with the fragment as owner, which outlives its view; removing
        // earlier observers first stops a recreated view from adding a second observer and
        // handling each value twice.
        this.viewModel.getEventsLiveData().removeObservers(this);
        this.viewModel.getEventsLiveData().observe(this, new EventsStateObserver(this));
        // The first request uses whatever page holds, which is 1 on a new fragment.
        loadEvents(this.organizationId, this.status);
    }

    /**
     * Static bridge that lets EventsStateObserver reach handleState.
     */
    public static final void access$handleState(EventsFragment eventsFragment, Resource resource) {
        eventsFragment.handleState(resource);
    }

    /**
     * Requests the current page with pageSize items; callers set page before calling, and the
     * result arrives later through the observer.
     */
    public final void loadEvents(String organizationId, String status) {
        this.viewModel.loadEvents(
organizationId, Boolean.valueOf(true), Integer.valueOf(this.page), Integer.valueOf(this.pageSize), null, status);
    }

    /**
     * Returns null when the fragment has no view yet; callers cast and dereference the result, so
     * they must run only while the view exists.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A lookup that found nothing stored null, which reads the same as a miss, so it is
        // retried on the next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Passes the status as the KEY_STATUS argument, which onViewCreated reads back.
         */
        public static EventsFragment newInstance(String eventStatus) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_STATUS", eventStatus);
            EventsFragment eventsFragment = new EventsFragment();
            eventsFragment.setArguments(bundle);
            return eventsFragment;
        }
    }
}
