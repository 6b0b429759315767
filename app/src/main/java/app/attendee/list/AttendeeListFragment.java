/*
 * Drives two RecyclerViews from one AttendeeListViewModel: the directory list, whose adapter holds
 * typed ViewState rows, and the search list laid over it. onViewCreated wires views, listeners and
 * LiveData observers, then lays out the label rows and asks for page 1; each Resource the view
 * model emits is turned into rows by renderAttendees or renderSearchResults, which also move the
 * public paging fields that the scroll listeners receive along with the fragment. Search text
 * travels through a debounced PublishSubject, filters come back from the filter screen through
 * onActivityResult, and the recommended row is filled separately through
 * AttendeeUseCase.getMatches.
 */
package app.attendee.list;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.core.widget.ErrorStatesView;
import com.brilatec.android.core.widget.ErrorType;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.ScheduleMeetingActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListViewModel;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.MyAttendeeProfileActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.OtherAttendeeActivity;
import com.brilatec.android.whitelabeled.attendees.attendeesrecommended.RecommendedAttendeesPreviewActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.attendee.model.AttendeeModel;
import app.attendee.model.AttendeeRepository;
import app.attendee.model2.Attendee;
import app.attendees.AttendeeOptionsFragment;
import app.attendees.AttendeeProviders;
import app.attendees.FetchState;
import app.client.android.features.attendees.usecase.AttendeeUseCase;
import app.ids.ViewIds;
import app.main.core.features.event.EventDetailsUseCase;
import app.navigation.NetworkUtils;
import app.resources.error.ApiException;
import app.ui.fragments.BaseFragment;
import g.a.a.a.resource.Resource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The attendee directory (AttendeeListActivity and the "attendees" home tab): the signed-in
 * attendee's recommended matches above every attendee of the event, paged as the list scrolls.
 * Typing in the search field, or choosing skills and interests on the filter screen, lays the
 * search results over the directory until the search is closed.
 */
public final class AttendeeListFragment extends BaseFragment {
    /**
     * A page shorter than this is taken as the last one: asking for 20 and getting 7 sets the end
     * flag, getting 20 does not.
     */
    public static final int PAGE_SIZE = 20;
    /** Request code of the filter screen (OpenFilterClickListener). */
    public static final int REQUEST_FILTER = 1000;
    /** How many matches the recommended block shows; "see all" opens the matches screen. */
    public static final int RECOMMENDED_COUNT = 3;

    /**
     * Both are read from the arguments newInstance writes, once per view in onViewCreated; either
     * is null when the arguments are missing.
     */
    public String eventId;
    public String openedFrom;
    public AttendeeListViewModel viewModel;
    public AttendeeUseCase attendeeUseCase;
    public AttendeeListAdapter attendeeListAdapter;
    public SearchAttendeeListAdapter searchAttendeeListAdapter;
    /**
     * Chosen on the filter screen; an empty list is passed to the request as null by ids().
     */
    public ArrayList<SkillAndInterestModel> selectedSkills = new ArrayList<>();
    public ArrayList<SkillAndInterestModel> selectedInterests = new ArrayList<>();
    /**
     * Empty means no text; searchAttendees then sends null instead of the empty string.
     */
    public String searchText = "";
    /**
     * Set by setSearchActive; while false, renderSearchResults ignores every result that arrives.
     */
    public boolean isSearchActive;

    /**
     * Directory paging, reset in onViewCreated: currentPage is the page the next loadAttendees
     * asks for, isLoading stays true from a request until renderAttendees sees its success or
     * error, and isEndReached is set by a short page or an error and cleared by retry.
     */
    public int currentPage = 1;
    public int previousTotalItemCount;
    public boolean isLoading;
    public boolean isEndReached;

    /**
     * The same paging state for the search list; setSearchActive(false) and updateSearchState put
     * it back to page 1.
     */
    public int searchPage = 1;
    public boolean isSearchLoading;
    public boolean isSearchEndReached;

    /**
     * Every query change is pushed here; the subscription made in onViewCreated only lets a value
     * through after 500 ms of quiet.
     */
    public final PublishSubject<CharSequence> searchQueries = PublishSubject.create();
    public Disposable searchDisposable;
    /**
     * View lookups by id, filled lazily by _$_findCachedViewById and emptied in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * The event id and the origin passed on to the other-attendee screen travel as fragment
     * arguments, so they survive the fragment being recreated.
     */
    public static AttendeeListFragment newInstance(String eventId, String openedFrom) {
        AttendeeListFragment fragment = new AttendeeListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("PARAM_EVENT_ID", eventId);
        arguments.putString("PARAM_OPENED_FROM", openedFrom);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendee_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        eventId = arguments == null ? null : arguments.getString("PARAM_EVENT_ID");
        openedFrom = arguments == null ? null : arguments.getString("PARAM_OPENED_FROM");
        Context context = requireContext();

        String userId = NetworkUtils.getUserId(context);
        AttendeeRepository repository = AttendeeRepository.Companion.getRepository(context);
        AttendeeListViewModel.AttendeeListViewModelFactory factory = new AttendeeListViewModel.AttendeeListViewModelFactory(
                new AttendeeSearchUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread()),
                new AttendeeSearchUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread()),
                EventDetailsUseCase.instance,
                false,
                AttendeeProviders.INSTANCE.isNetworkingEnabled(),
                userId == null ? "" : userId);
        // Scoped to this fragment: the factory is used only the first time, and the same view
        // model with its LiveData is handed back when the view is recreated while the fragment
        // lives.
        viewModel = ViewModelProviders.of(this, factory).get(AttendeeListViewModel.class);
        // Its subscriptions are collected with addDisposable and released in onDestroyView.
        attendeeUseCase = new AttendeeUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread());

        attendeeListAdapter = new AttendeeListAdapter();
        RecyclerView list = (RecyclerView) _$_findCachedViewById(ViewIds.attendeesRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(attendeeListAdapter);
        list.addOnScrollListener(new LoadMoreScrollListener(this));

        searchAttendeeListAdapter = new SearchAttendeeListAdapter(attendeeClicked(), attendeeOptionsClicked());
        RecyclerView searchList = (RecyclerView) _$_findCachedViewById(ViewIds.searchDataStateView);
        searchList.setLayoutManager(new LinearLayoutManager(context));
        searchList.setAdapter(searchAttendeeListAdapter);
        searchList.addOnScrollListener(new SearchLoadMoreScrollListener(this));

        FloatingSearchView searchView = (FloatingSearchView) _$_findCachedViewById(ViewIds.searchEditText);
        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // A null query is sent as the empty string, since an RxJava 2 subject cannot carry
                // null.
                searchQueries.onNext(newQuery == null ? "" : newQuery);
            }
        });
        searchView.setOnFocusChangeListener(new SearchCloseListener(this));
        searchView.setOnHomeActionClickListener(new SearchBackPressListener(this));
        // Typing "a", "an", "ann" within half a second emits only "ann", 500 ms after the last
        // key; debounce emits on its own timer thread, so observeOn brings the value back to the
        // main thread before the consumer touches views.
        searchDisposable = searchQueries.debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchTextConsumer<CharSequence>(this));

        _$_findCachedViewById(ViewIds.filterBtn).setOnClickListener(new OpenFilterClickListener(this));
        _$_findCachedViewById(ViewIds.attendeeFilterClearBtn).setOnClickListener(new ClearFiltersClickListener(this));
        ((ErrorStatesView) _$_findCachedViewById(ViewIds.searchErrorStateView)).setRetryClickListener(new Function1<ErrorType, Unit>() {
            @Override
            public Unit invoke(ErrorType errorType) {
                // The error left isSearchEndReached set; clearing it and calling searchAttendees
                // asks for the same searchPage again.
                isSearchEndReached = false;
                searchAttendees(AttendeeListFragment.this);
                return Unit.INSTANCE;
            }
        });

        viewModel.getSearchAttendeeListState().observe(getViewLifecycleOwner(), new Observer<Resource<FetchState, List<AttendeeModel>>>() {
            @Override
            public void onChanged(Resource<FetchState, List<AttendeeModel>> resource) {
                renderAttendees(resource);
            }
        });
        viewModel.getAttendeeListState().observe(getViewLifecycleOwner(), new Observer<Resource<FetchState, List<AttendeeModel>>>() {
            @Override
            public void onChanged(Resource<FetchState, List<AttendeeModel>> resource) {
                renderSearchResults(resource);
            }
        });

        // Rows are rebuilt for each new view. With matchmaking on they are label, recommended
        // placeholder, label, so the recommended row sits at index 1, where setRecommendedState
        // writes; with it off only the attendees label is added.
        attendeeListAdapter.getAttendees().clear();
        if (AttendeeProviders.INSTANCE.isMatchmakingEnabled()) {
            attendeeListAdapter.getAttendees().add(new ViewState.Label(getString(R.string.recommended)));
            attendeeListAdapter.getAttendees().add(ViewState.LoadingRecommendedAttendees.INSTANCE);
            loadRecommendedAttendees();
        }
        attendeeListAdapter.getAttendees().add(new ViewState.Label(getString(R.string.attendees)));
        attendeeListAdapter.notifyDataSetChanged();
        // Paging starts over at page 1; isLoading is set right after the request and stays true
        // until renderAttendees handles its success or error.
        currentPage = 1;
        previousTotalItemCount = 0;
        isEndReached = false;
        loadAttendees(this);
        isLoading = true;
    }

    @Override
    public void onDestroyView() {
        // Ends the debounced search subscription and the matches request, and empties the view
        // cache so a new view hierarchy gets fresh lookups.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (attendeeUseCase != null) {
            attendeeUseCase.dispose();
        }
        if (viewCache != null) {
            viewCache.clear();
        }
        super.onDestroyView();
    }

    /** Views are looked up once per view hierarchy; the cache is emptied with the view. */
    public View _$_findCachedViewById(int id) {
        // The map is made on first use. A miss looks the id up in the current view; with no view,
        // null is returned and nothing is cached.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** The next page of the directory (currentPage), without search text or filters. */
    public static void loadAttendees(AttendeeListFragment fragment) {
        // Null text, skills and interests ask for the unfiltered directory: PAGE_SIZE rows of page
        // currentPage.
        fragment.viewModel.fetchAttendees(fragment.eventId, fragment.currentPage, PAGE_SIZE, null, null, null);
    }

    /** The search page searchPage for the current text and the chosen skills and interests. */
    public static void searchAttendees(AttendeeListFragment fragment) {
        // Shows the search list first, then marks loading before the request, so isSearchLoading
        // is true until renderSearchResults sees the answer.
        setSearchActive(fragment, true);
        fragment.isSearchLoading = true;
        // Empty text and empty skill or interest lists go out as null; e.g. text "" with one skill
        // sends query null and a one-id skills list.
        fragment.viewModel.searchAttendees(fragment.eventId, fragment.searchPage, PAGE_SIZE,
                fragment.searchText.isEmpty() ? null : fragment.searchText,
                ids(fragment.selectedSkills), ids(fragment.selectedInterests));
    }

    /** Lays the search results over the directory, or takes them away and empties them. */
    public static void setSearchActive(AttendeeListFragment fragment, boolean active) {
        // The flag is set even when the view is gone; only the visibility changes and the reset
        // need views.
        fragment.isSearchActive = active;
        View container = fragment._$_findCachedViewById(ViewIds.searchContainer);
        if (container == null) {
            return;
        }
        container.setVisibility(active ? View.VISIBLE : View.GONE);
        fragment._$_findCachedViewById(ViewIds.attendeesRecyclerView).setVisibility(active ? View.GONE : View.VISIBLE);
        // Closing resets the search to page 1, drops the shown results and clears the end flag, so
        // the next search starts from scratch.
        if (!active) {
            fragment.updateSearchState(1);
            fragment.isSearchEndReached = false;
        }
    }

    /** Starts the search over from the given page: the results shown so far are dropped. */
    public void updateSearchState(int page) {
        // Only resets state and the list; it sends no request, and callers decide whether to
        // search again.
        searchPage = page;
        isSearchLoading = false;
        searchAttendeeListAdapter.clear();
        searchAttendeeListAdapter.notifyDataSetChanged();
    }

    /** Runs the search again for the chosen filters; with no text and no filter the search closes. */
    public void applyFilters() {
        updateSearchState(1);
        isSearchEndReached = false;
        // Example: text "" with no skills and no interests closes the search; text "" with one
        // interest searches page 1 with that interest only.
        if (searchText.isEmpty() && selectedSkills.isEmpty() && selectedInterests.isEmpty()) {
            setSearchActive(this, false);
        } else {
            searchAttendees(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer with data from the filter screen counts; a cancelled screen leaves the
        // current filters as they were.
        if (requestCode != REQUEST_FILTER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<SkillAndInterestModel> skills = data.getParcelableArrayListExtra("DATA_SELECTED_SKILLS");
        ArrayList<SkillAndInterestModel> interests = data.getParcelableArrayListExtra("DATA_SELECTED_INTERESTS");
        // A missing list counts as none chosen, so the filters of that kind are cleared.
        selectedSkills = skills == null ? new ArrayList<SkillAndInterestModel>() : skills;
        selectedInterests = interests == null ? new ArrayList<SkillAndInterestModel>() : interests;
        showFilterTags();
        applyFilters();
    }

    /** One tag a chosen skill or interest; the tag row and the filter dot show while any is chosen. */
    public void showFilterTags() {
        LinearLayout tags = (LinearLayout) _$_findCachedViewById(ViewIds.attendeeFilterTags);
        tags.removeAllViews();
        // Skills come first, then interests, each in the order the filter screen sent them.
        List<SkillAndInterestModel> chosen = new ArrayList<>(selectedSkills);
        chosen.addAll(selectedInterests);
        for (SkillAndInterestModel tag : chosen) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.attendee_tag_view, tags, false);
            ((TextView) tagView.findViewById(ViewIds.attendee_tags_item_list_title)).setText(tag.name);
            tags.addView(tagView);
        }
        // The tag row and the dot on the filter button share one visibility: both show while at
        // least one tag is chosen.
        int visibility = chosen.isEmpty() ? View.GONE : View.VISIBLE;
        _$_findCachedViewById(ViewIds.attendeeFilterContainer).setVisibility(visibility);
        _$_findCachedViewById(ViewIds.filterNotification).setVisibility(visibility);
    }

    /** The directory's part after its last label: a page of attendees, loading or an error. */
    public void renderAttendees(Resource<FetchState, List<AttendeeModel>> resource) {
        // Nothing is drawn before the label rows exist; each page is appended after the last row,
        // under the attendees label.
        if (resource == null || attendeeListAdapter.getAttendees().isEmpty()) {
            return;
        }
        List<ViewState> items = attendeeListAdapter.getAttendees();
        switch (resource.state) {
            case FETCHING:
                // Page 1 shows the full placeholder; later pages get the small LoadingNewPage
                // footer under the rows already shown.
                if (currentPage == 1) {
                    attendeeListAdapter.removeLoadingItems();
                    items.add(new ViewState.LoadingAttendees(getString(R.string.loading)));
                } else {
                    items.add(ViewState.LoadingNewPage.INSTANCE);
                }
                break;
            case FETCHING_SUCCESS:
                isLoading = false;
                // Example: rows ending in 20 attendees and a LoadingNewPage lose the footer and
                // gain the 20 new rows, and since 20 is not below PAGE_SIZE more pages may follow.
                dropTrailingLoading(items);
                List<AttendeeModel> page = resource.data == null ? new ArrayList<AttendeeModel>() : resource.data;
                for (AttendeeModel attendee : page) {
                    items.add(new ViewState.DataAttendee(attendee, attendeeClicked(), attendeeOptionsClicked()));
                }
                isEndReached = page.size() < PAGE_SIZE;
                // Recorded after every page: the row count at the time the last page was added.
                previousTotalItemCount = items.size();
                break;
            case FETCHING_NETWORK_ERROR:
            case FETCHING_ERROR:
                isLoading = false;
                // No further page is asked for by scrolling until the retry button is pressed.
                isEndReached = true;
                dropTrailingLoading(items);
                // Network failures show the no-internet state, every other failure the general
                // one.
                ErrorType errorType = resource.state == FetchState.FETCHING_NETWORK_ERROR
                        ? ErrorType.NoInternet.INSTANCE : ErrorType.General.INSTANCE;
                items.add(new ViewState.ErrorAttendees(errorType, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The error row is the last row at this point, so this removes it before
                        // the same currentPage is asked for again.
                        dropTrailingLoading(attendeeListAdapter.getAttendees());
                        attendeeListAdapter.notifyDataSetChanged();
                        isEndReached = false;
                        loadAttendees(AttendeeListFragment.this);
                        isLoading = true;
                        return Unit.INSTANCE;
                    }
                }));
                break;
        }
        attendeeListAdapter.notifyDataSetChanged();
    }

    private static void dropTrailingLoading(List<ViewState> items) {
        // Removes only loading, new-page and error rows from the end, stopping at the first label
        // or attendee row; the recommended placeholder is not reached because the attendees label
        // stands after it.
        while (!items.isEmpty() && (items.get(items.size() - 1) instanceof ViewState.LoadingAttendees
                || items.get(items.size() - 1) == ViewState.LoadingNewPage.INSTANCE
                || items.get(items.size() - 1) instanceof ViewState.ErrorAttendees)) {
            items.remove(items.size() - 1);
        }
    }

    /** The search results: the loading footer (a null row) gives way to the page, or to an error. */
    public void renderSearchResults(Resource<FetchState, List<AttendeeModel>> resource) {
        // While the search is closed every result is ignored, even one requested before it closed.
        if (resource == null || !isSearchActive) {
            return;
        }
        View loading = _$_findCachedViewById(ViewIds.searchLoading);
        View empty = _$_findCachedViewById(ViewIds.searchEmptyView);
        ErrorStatesView error = (ErrorStatesView) _$_findCachedViewById(ViewIds.searchErrorStateView);
        switch (resource.state) {
            case FETCHING:
                error.setVisibility(View.GONE);
                empty.setVisibility(View.GONE);
                // The full spinner only shows for the first page; later pages rely on the footer
                // row.
                loading.setVisibility(searchPage == 1 ? View.VISIBLE : View.GONE);
                break;
            case FETCHING_SUCCESS:
                isSearchLoading = false;
                loading.setVisibility(View.GONE);
                // remove(null) takes out the first null footer row, if there is one, before the
                // page is appended.
                searchAttendeeListAdapter.attendees.remove(null);
                List<AttendeeModel> page = resource.data == null ? new ArrayList<AttendeeModel>() : resource.data;
                searchAttendeeListAdapter.addItems(page);
                // Example: 20 results leave paging open and 5 results end it; an empty first page
                // shows the empty view.
                isSearchEndReached = page.size() < PAGE_SIZE;
                searchAttendeeListAdapter.notifyDataSetChanged();
                empty.setVisibility(searchAttendeeListAdapter.attendees.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case FETCHING_NETWORK_ERROR:
            case FETCHING_ERROR:
                isSearchLoading = false;
                // The end flag stays set until the error view's retry clears it.
                isSearchEndReached = true;
                loading.setVisibility(View.GONE);
                searchAttendeeListAdapter.attendees.remove(null);
                searchAttendeeListAdapter.notifyDataSetChanged();
                error.setVisibility(View.VISIBLE);
                error.showError(resource.state == FetchState.FETCHING_NETWORK_ERROR
                        ? ErrorType.NoInternet.INSTANCE : ErrorType.General.INSTANCE);
                break;
        }
    }

    /** The recommended block (second row): the first matches of the signed-in attendee. */
    public void loadRecommendedAttendees() {
        // Asks for page 1 with RECOMMENDED_COUNT matches; a null attendee id goes out as an empty
        // string.
        String attendeeId = NetworkUtils.getAttendeeId(requireContext(), eventId);
        attendeeUseCase.addDisposable(attendeeUseCase.getMatches(attendeeId == null ? "" : attendeeId, 1, RECOMMENDED_COUNT)
                .subscribe(new Consumer<List<Attendee>>() {
                    @Override
                    public void accept(List<Attendee> matches) {
                        List<AttendeeModel> models = new ArrayList<>();
                        // Each match becomes an AttendeeModel so the recommended row can share the
                        // click callbacks of the directory rows.
                        for (Attendee match : matches) {
                            models.add(new AttendeeModel(match.attendeeId, match.fullName, match.title, match.company, match.bio,
                                    match.userId, match.linkedin, match.facebook, match.twitter, match.avatar,
                                    match.isMessagingAllowed, match.score, true, false));
                        }
                        // No matches shows the empty state, whose action opens my profile;
                        // otherwise the data row, whose see-all action opens the matches screen.
                        setRecommendedState(models.isEmpty()
                                ? new ViewState.EmptyRecommendedAttendees(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        startActivity(MyAttendeeProfileActivity.Companion.createIntent(requireContext(), eventId));
                                        return Unit.INSTANCE;
                                    }
                                })
                                : new ViewState.DataRecommendedAttendees(models, attendeeClicked(), attendeeOptionsClicked(), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        startActivity(RecommendedAttendeesPreviewActivity.Companion.newIntent(requireContext(), eventId));
                                        return Unit.INSTANCE;
                                    }
                                }));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Only an ApiException of NETWORK_ERROR type counts as offline; any other
                        // throwable shows the general error.
                        boolean offline = error instanceof ApiException
                                && ((ApiException) error).errorType == app.resources.error.ErrorType.NETWORK_ERROR;
                        setRecommendedState(new ViewState.ErrorRecommendedAttendees(
                                offline ? ErrorType.NoInternet.INSTANCE : ErrorType.General.INSTANCE, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Retry puts the placeholder back in the recommended row before
                                // asking again.
                                setRecommendedState(ViewState.LoadingRecommendedAttendees.INSTANCE);
                                loadRecommendedAttendees();
                                return Unit.INSTANCE;
                            }
                        }));
                    }
                }));
    }

    public void setRecommendedState(ViewState state) {
        // The answer may come after the view is gone; it is then dropped instead of written into
        // the adapter.
        if (getView() == null) {
            return;
        }
        // Index 1 is the row after the recommended label built in onViewCreated; only that row is
        // redrawn.
        attendeeListAdapter.setItem(1, state);
        attendeeListAdapter.notifyItemChanged(1);
    }

    /** A tap on an attendee opens their profile; my own row opens my profile. */
    public Function1<AttendeeModel, Unit> attendeeClicked() {
        return new Function1<AttendeeModel, Unit>() {
            @Override
            public Unit invoke(AttendeeModel attendee) {
                Context context = requireContext();
                // Compared with the signed-in user id; a row with a null userId always opens the
                // other-attendee screen.
                if (attendee.userId != null && attendee.userId.equals(NetworkUtils.getUserId(context))) {
                    startActivity(MyAttendeeProfileActivity.Companion.createIntent(context, eventId));
                } else {
                    // A null openedFrom is passed on as the empty string.
                    startActivity(OtherAttendeeActivity.Companion.createIntent(context, eventId, attendee.userId, openedFrom == null ? "" : openedFrom));
                }
                return Unit.INSTANCE;
            }
        };
    }

    /** The row's menu opens the quick-options sheet: message the attendee or request a meeting. */
    public Function1<AttendeeModel, Unit> attendeeOptionsClicked() {
        return new Function1<AttendeeModel, Unit>() {
            @Override
            public Unit invoke(AttendeeModel attendee) {
                // The sheet's choices follow the networking and request-meeting switches; both
                // callbacks are set on it before it is shown.
                AttendeeOptionsFragment sheet = AttendeeOptionsFragment.FACTORY.newInstance(
                        AttendeeProviders.INSTANCE.isNetworkingEnabled(), AttendeeProviders.INSTANCE.isRequestMeetingEnabled());
                sheet.attendee = attendee;
                sheet.onMessageSelected = new Function1<AttendeeModel, Unit>() {
                    @Override
                    public Unit invoke(AttendeeModel selected) {
                        // An attendee who does not allow messages gets a toast instead of a
                        // thread.
                        if (!selected.canMessage) {
                            Toast.makeText(getContext(), getString(R.string.private_messaging_disabled), Toast.LENGTH_LONG).show();
                            return Unit.INSTANCE;
                        }
                        Intent intent = new Intent(requireContext(), MessageThreadActivity.class);
                        intent.putExtra("userId", selected.userId);
                        intent.putExtra("KEY_EVENT_ID", eventId);
                        intent.putExtra("KEY_SOURCE_NAME", "Attendees");
                        startActivity(intent);
                        return Unit.INSTANCE;
                    }
                };
                sheet.onMeetingSelected = new Function1<AttendeeModel, Unit>() {
                    @Override
                    public Unit invoke(AttendeeModel selected) {
                        Intent intent = new Intent(requireContext(), ScheduleMeetingActivity.class);
                        // This intent's extra keys are read from string resources, unlike the
                        // literal keys of the message intent.
                        intent.putExtra(getString(R.string.event_id), eventId);
                        intent.putExtra(getString(R.string.attendee_id), selected.id);
                        intent.putExtra("KEY_SOURCE_NAME", "Attendees");
                        startActivity(intent);
                        return Unit.INSTANCE;
                    }
                };
                sheet.show(getChildFragmentManager(), AttendeeOptionsFragment.class.getSimpleName());
                return Unit.INSTANCE;
            }
        };
    }

    private static List<String> ids(List<SkillAndInterestModel> tags) {
        // Empty lists become null, so a filter with nothing chosen is passed to the request as
        // null rather than as an empty list.
        if (tags.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (SkillAndInterestModel tag : tags) {
            ids.add(tag.id);
        }
        return ids;
    }
}
