/*
 * Shows one agenda day's sessions in a list, either the full agenda for the day or, when isAgenda
 * is false, the user's bookmarked sessions read from Realm. In agenda mode loadSessions shows
 * cached sessions, then fetches pages from the network; each non-empty page is appended and
 * triggers the next fetch, until an empty page ends the chain. The sessions field holds the full
 * list, while search, filterSessions and setSessions swap the list held by the shared
 * SessionListAdapter and toggle between the list and the empty-state views. onCreate must read the
 * arguments before onCreateView builds the views, because the loading, search and filter methods
 * all touch listView, the adapter and the empty-state widgets. Guest users are registered for
 * onChanged, which replays a pending bookmark action for a session of this day and then reloads.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

import app.network.tasks.ApiTask;
import app.network.tasks.AgendaSessionsRequest;
import app.network.tasks.BookmarkLoader;
import app.network.tasks.BookmarkRequest;
import app.guest.session.GuestUser;
import app.guest.session.ListenerRegistry;
import app.guest.session.UserAction;
import app.guest.session.ActionType;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.navigation.AnalyticsTracker;
import app.navigation.NavigationMarker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.adapters.SessionListAdapter;
import g.a.a.a.callback.TaskCallback;
import app.ui.widget.SelectionMarker;
import app.ui.widget.ValueListener;
import app.events.BookmarkEvent;
import app.events.bus.EventBus;
import app.model.ItemType;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class DaySessionsFragment extends BaseFragment implements SelectionMarker,NavigationMarker,ToggleListener {
    /**
     * Packs every constructor value into the argument Bundle; onCreate reads back all of them
     * except "position", and it reads the event id through the event_id string resource rather
     * than the "event-id" literal used here.
     */
    public static  DaySessionsFragment newInstance(int sectionNumber, String eventId, String dayId, String fragmentName, int fragmentPosition, boolean isAgenda, boolean isLastDay, ArrayList<String> filterTracks,boolean isEventEnded) {
        DaySessionsFragment fragment = new DaySessionsFragment();
        Bundle args = new Bundle();
        args.putInt("position", sectionNumber);
        args.putString("event-id", eventId);
        args.putString("dayId", dayId);
        args.putString("fragmentName", fragmentName);
        args.putInt("fragmentPosition", fragmentPosition);
        args.putBoolean("isAgenda", isAgenda);
        args.putBoolean("isLastDay", isLastDay);
        args.putStringArrayList("filterTracks", filterTracks);
        args.putBoolean("KEY_IS_EVENT_ENDED",isEventEnded);
        fragment.setArguments(args);
        return fragment;
    }


    public String dayId,eventId;
    public String fragmentName;
    public int fragmentPosition;
    public boolean isAgenda;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public SessionListAdapter adapter;
    public ArrayList<String> filterTracks;
    /**
     * Page counter for the paged agenda fetch; loadSessions pre-increments it, so the first
     * network request asks for page 1, the next for page 2, and so on.
     */
    public int page = 0;
    /**
     * Full, unfiltered session list for the day; search and the track branch of filterSessions
     * hand the adapter a derived list and leave this one as it is.
     */
    public ArrayList<AgendaSession> sessions;
    /**
     * Edge flag for scrollListener: it holds the last at-top state reported from onScroll, so the
     * callback fires once per transition and not on every scroll frame.
     */
    public boolean isScrolledToLive = false;
    /**
     * Index chosen by scrollToLiveSession, kept in a field because the runnable that scrolls reads
     * it after the search has finished.
     */
    public int livePosition;
    public boolean isEventEnded = false;
    public TextView emptyIcon;
    public Button addSessionButton;
    public TextView emptyDescription;
    public TextView emptyTitle;

    public ArrayList<AgendaTrack> tracks;

    public Activity activity;


    public interface ScrollCallback {
        void onTopStateChanged(boolean scrolledToLive);
    }
    public interface PageCallback {
        void onPageChanged(int page);
    }

    public ScrollCallback scrollListener;
    public PageCallback pageCallback;

    public boolean isLastDay;
    /**
     * Receives setCurrentTab(0) when the empty-state add button is tapped; the tap does nothing
     * while this is null.
     */
    public AgendaContainerFragment containerFragment;

    public ValueListener callback;

    /**
     * Matches the search text as a lower-cased substring against each session's name or location,
     * so "hall" matches a location "Main Hall"; an empty text restores the full list. Nothing
     * happens while sessions is null, and the views change only once an adapter exists.
     */
    public void search(String searchText) {
        if (sessions != null) {
            ArrayList<AgendaSession> tempSessions = new ArrayList<>();
            if (StringUtils.Companion.isNotEmpty(searchText)) {
                for (int i = 0; i < sessions.size(); i++) {
                    if (sessions.get(i).getName().toLowerCase().contains(searchText.toLowerCase()) || sessions.get(i).getLocation().toLowerCase().contains(searchText.toLowerCase())) {
                        tempSessions.add(sessions.get(i));
                    }
                }
                if (adapter != null) {
                    // No match hides the list and shows the "no sessions" title with the add
                    // button and description hidden.
                    if (tempSessions.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        adapter.sessions = tempSessions;
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        addSessionButton.setVisibility(View.GONE);
                        emptyDescription.setVisibility(View.GONE);
                        emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                    }
                }

            } else {
                if (adapter != null) {
                    if (sessions.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        adapter.sessions = sessions;
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        addSessionButton.setVisibility(View.GONE);
                        emptyDescription.setVisibility(View.GONE);
                        emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                    }
                }
            }
        }
    }

    /**
     * True when the list has no attached child views, or when the first attached child's top edge
     * sits exactly at the list's top.
     */
    public boolean isAtTop() {
        return listView.getChildCount() == 0 || listView.getChildAt(0).getTop() == 0;
    }

    /**
     * Tells broadcast receivers, through a boolean extra, whether a scroll to the live session is
     * in progress; it returns silently once the fragment is detached from its activity.
     */
    public final void sendScrollToLiveBroadcast(boolean isScrolling) {
        Activity activity = getActivity();
        if (activity == null) return;
        final Intent intent = new Intent();
        intent.setAction("com.brilatec.android.whitelabeled.fragments.IsScrollingToLive");
        intent.putExtra("isScrollingToLive", isScrolling);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Picks the session to scroll to. With [ended, live, live, upcoming] and no margin flag set,
     * index 0 is skipped, 1 and 2 are recorded in turn, and 3 is taken and stops the loop, giving
     * 3. With [ended, ended] the result stays -1 and nothing scrolls.
     */
    public void scrollToLiveSession() {
        int position = -1;
        // Stop at the first session that has not ended and is not live; otherwise fall back to the last live one
        for (int i = 0; i < sessions.size(); i++) {
            AgendaSession session = sessions.get(i);
            if (session.isSessionEnded()) continue;
            // A live session for which isSessionLiveWith2HoursMargin is true also stops the search
            // at once.
            if (!session.isSessionLive() || session.isSessionLiveWith2HoursMargin()) {
                position = i;
                break;
            }
            position = i;
        }
        livePosition = position;
        if (position != -1) {
            // Posting delays the scroll until the list has handled the adapter just set on it;
            // smoothScrollToPosition starts an animation and setSelection then jumps straight to
            // the row.
            listView.post(() -> {
                listView.smoothScrollToPosition(livePosition);
                listView.setSelection(livePosition);
                // Position 0 leaves the list at the top, so no broadcast or top-state change is
                // sent.
                if (livePosition != 0) {
                    // Receivers see a start flag, the top-state callback reports "not at top", and
                    // an end flag follows, in that order and within the same runnable.
                    this.sendScrollToLiveBroadcast(true);
                    if (scrollListener != null) {
                        scrollListener.onTopStateChanged(false);
                    }
                    this.sendScrollToLiveBroadcast(false);
                }
            });
        }

    }


    /**
     * Shows the spinner, displays cached sessions when online, then requests the next page. On a
     * non-empty page the callback appends it and calls this method again, which bumps the page
     * and, when online, reloads sessions from the cache before the next fetch. An empty page ends
     * the chain and applies the track filter. Nothing runs while the fragment is not added.
     */
    public void loadSessions() {
        if (isAdded()) {
            // The same runnable showRefreshing posts.
            swipeRefresh.post(new DaySessionsRefreshRunnable(this));

            // Pre-increment: the first call builds the request for page 1.
            final AgendaSessionsRequest request = new AgendaSessionsRequest(getActivity(), eventId, dayId,++page);

            if (NetworkUtils.isOnline(getActivity())) {
                request.persist = true;
                // The cached list is used without a null check, so getCachedSessions must return a
                // list; this replaces whatever sessions held before.
                sessions = request.getCachedSessions();
                if (sessions.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    // A fresh adapter is built whenever cached sessions are found; the fragment is
                    // passed both to handleEvent and as the adapter's listener.
                    adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks,isEventEnded);
                    adapter.handleEvent(this);
                    adapter.listener = this;
                    listView.setAdapter(adapter);
                    scrollToLiveSession();
                } else {
                    listView.setVisibility(View.GONE);
                    addSessionButton.setVisibility(View.GONE);
                    emptyDescription.setVisibility(View.GONE);
                    emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                }
                // Re-applies the track filter to the cached data, sorted by start time and without
                // the live-only restriction.
                if (filterTracks != null && filterTracks.size() > 0) {
                    filterSessions(false, true, false, filterTracks);
                }

            }


            request.setListener(new TaskCallback() {

                @Override
                public void TaskCallBack(boolean success) {
                    // The callback can arrive after the fragment is detached, and every branch
                    // below touches views and the activity.
                    if (isAdded()) {
                        // The spinner is stopped whether or not the request succeeded.
                        stopRefreshing(DaySessionsFragment.this);

                    if (success) {
                            if (request.sessions.size() > 0) {
                                // The new page is appended to the shared list, so the adapter that
                                // holds this same list sees the rows after notifyDataSetChanged.
                                sessions.addAll(request.sessions);
                                if (sessions.size() > 0) {
                                    if (adapter == null) {
                                        listView.setVisibility(View.VISIBLE);
                                        adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks,isEventEnded);
                                        adapter.handleEvent(DaySessionsFragment.this);
                                        adapter.listener = DaySessionsFragment.this;
                                        listView.setAdapter(adapter);
                                        scrollToLiveSession();

                                    } else {
                                        adapter.sessions = sessions;
                                        adapter.notifyDataSetChanged();
                                        scrollToLiveSession();
                                    }
                                }
                                // Recursion drives paging: each successful non-empty page starts
                                // the request for the following page.
                                loadSessions();
                            } else if (sessions.size() > 0) {
                                if (adapter == null) {
                                    listView.setVisibility(View.VISIBLE);
                                    adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks,isEventEnded);
                                    adapter.handleEvent(DaySessionsFragment.this);
                                    adapter.listener = DaySessionsFragment.this;
                                    listView.setAdapter(adapter);
                                    scrollToLiveSession();

                                } else {
                                    adapter.sessions = sessions;
                                    adapter.notifyDataSetChanged();
                                    scrollToLiveSession();
                                }
                                if (filterTracks != null && filterTracks.size() > 0) {
                                    filterSessions(false, true, false, filterTracks);
                                }

                            } else {
                                listView.setVisibility(View.GONE);
                                addSessionButton.setVisibility(View.GONE);
                                emptyDescription.setVisibility(View.GONE);
                                emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                            }
                        }
                    }
                }
            });

            // Offline, no request is started and the spinner is taken down again, so the cached
            // data shown above is all the user gets.
            if (hasInternet()) {
                request.loadSessions();
            } else {
                swipeRefresh.post(new ListRefreshStopper(this));
            }
        }
    }

    public final void showRefreshing() {
        swipeRefresh.post(new DaySessionsRefreshRunnable(this));
    }

    /**
     * Rereads the cache through a page-0 request, without a network fetch, and hands the result to
     * setSessions.
     */
    public void reloadSessions() {
        AgendaSessionsRequest request = new AgendaSessionsRequest(getActivity(), eventId, dayId, 0);
        sessions = request.getCachedSessions();
        setSessions(sessions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This key is looked up through a string resource, while every other argument uses a
        // literal key matching newInstance.
        eventId = getArguments().getString(getString(R.string.event_id));
        dayId = getArguments().getString("dayId");
        fragmentName = getArguments().getString("fragmentName");
        fragmentPosition = getArguments().getInt("fragmentPosition");
        isAgenda = getArguments().getBoolean("isAgenda");
        isLastDay = getArguments().getBoolean("isLastDay");
        filterTracks = getArguments().getStringArrayList("filterTracks");
        isEventEnded = getArguments().getBoolean("KEY_IS_EVENT_ENDED");
    }

    /**
     * The layout is inflated with a null parent, which is what the lint suppression covers; the
     * result is wrapped in a match-parent FrameLayout that becomes the fragment's view.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        LayoutInflater mInflater = LayoutInflater.from(getActivity());


        View view = mInflater.inflate(R.layout.fragment_agenda_sessions, null);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);


        listView = (ListView) view.findViewById(R.id.list);

        // Pull-to-refresh is disabled; the spinner is only shown and hidden from code through
        // posted runnables.
        view.findViewById(R.id.swipeRefresh).setEnabled(false);

        // Kept for onChanged, which builds the analytics tracker and the bookmark request from it.
        activity = getActivity();
        // No Agenda.  Empty view variables here

        view.findViewById(R.id.fragment_agenda_sessions_empty_view_msg_layout);
        emptyIcon = (TextView) view.findViewById(R.id.fragment_agenda_sessions_empty_view_icon);
        emptyIcon.setText(getResources().getString(R.string.ic_agenda));
        // Loads an icon font from the app assets so the icon string set just above renders as a
        // glyph.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        emptyIcon.setTypeface(font);
        addSessionButton = (Button) view.findViewById(R.id.fragment_agenda_sessions_empty_view_add_session);
        emptyDescription = (TextView) view.findViewById(R.id.fragment_agenda_sessions_empty_view_desc);
        emptyTitle = (TextView) view.findViewById(R.id.fragment_agenda_sessions_empty_view_title);


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(this.getActivity());
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.addView(view);

        // Agenda mode starts from an empty list and loads; bookmark mode shows only what
        // setSessions stored before the view existed, and hides the list if nothing was stored.
        if (isAgenda) {
            sessions = new ArrayList<>();
            loadSessions();
        } else if(isAdded()) {

            if (sessions != null && sessions.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks,isEventEnded);
                adapter.handleEvent(this);
                adapter.listener = this;
                listView.setAdapter(adapter);
                scrollToLiveSession();
            } else {
                listView.setVisibility(View.GONE);
            }

        }
        listView.setNestedScrollingEnabled(true);

        // Every day but the last gets a footer button that moves the pager on to the next day.
        if (!isLastDay) {
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_next_day, null);
            Button nextDayPagerButton = (Button) footerView.findViewById(R.id.agenda_next_day_button);
            nextDayPagerButton.setOnClickListener(new PagerNextClickListener(this));
            listView.addFooterView(footerView);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports only the changes between at-top and not-at-top, using isScrolledToLive
                // to suppress repeated reports of the same state.
                if (scrollListener != null) {
                    if (DaySessionsFragment.this.isAtTop() && !isScrolledToLive) {
                        scrollListener.onTopStateChanged(true);
                        isScrolledToLive = true;
                    } else if (!DaySessionsFragment.this.isAtTop() && isScrolledToLive) {
                        scrollListener.onTopStateChanged(false);
                        isScrolledToLive = false;
                    }
                }
            }
        });

        addSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (containerFragment != null)
                    containerFragment.setCurrentTab(0);
            }
        });

            // Only guest users are registered for onChanged; onDestroyView removes the fragment
            // from the registry.
            if (UserStatusManager.getInstance(getActivity()).isGuest()) {
                ListenerRegistry.getInstance().listeners.add(this);
            }

        return frameLayout;
    }


    @Override
    public void onDestroyView() {
        // Removal comes before super.onDestroyView so no guest change reaches the fragment after
        // its views are gone.
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    /**
     * Static helper that posts the spinner stopper on the fragment's SwipeRefreshLayout; it needs
     * the view to have been created.
     */
    public static void stopRefreshing(final DaySessionsFragment fragment) {
        fragment.swipeRefresh.post(new ListRefreshStopper(fragment));
    }


    /**
     * Refreshes the list on return, but only while no track filter is set, so a filtered view is
     * left untouched. Agenda mode rereads the cache when online; bookmark mode queries Realm when
     * online.
     */
    @Override
    public void onResume() {

        if (filterTracks == null) {
            if (isAgenda) {
                AgendaSessionsRequest request = new AgendaSessionsRequest(getActivity(), eventId, dayId, 0);
                if (NetworkUtils.isOnline(getActivity())) {
                    sessions = request.getCachedSessions();
                }
            } else {
                // The loader here only supplies its context, which leads to the application's
                // Realm instance.
                ApiTask loader = new BookmarkLoader(this.getActivity(), ItemType.SESSION.value, 1, eventId);
                if (NetworkUtils.isOnline(getActivity())) {
                    Realm realm = ((BrilatecApplication) loader.context.getApplicationContext()).getRealm();
                    realm.checkIfValid();
                    // Selects this day's sessions whose bookmarked flag is set, ordered by
                    // startDate, and copies the results into a plain list.
                    RealmQuery query = realm.where(AgendaSession.class);
                    query.equalTo("agenda_day_id", dayId);
                    query.equalTo("bookmarked", true);
                    RealmResults bookmarkedSessions = query.findAllSorted("startDate");
                    sessions = new ArrayList<>(bookmarkedSessions);
                }
            }

            // A sessions list that was never set is treated as empty.
            if (sessions == null || sessions.size() == 0) {
                listView.setVisibility(View.GONE);
                if (isAgenda) {
                    addSessionButton.setVisibility(View.GONE);
                    emptyDescription.setVisibility(View.GONE);
                    emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                }
            } else {
                listView.setVisibility(View.VISIBLE);
                // With no adapter yet, the list is made visible but no adapter is built here.
                if (adapter != null) {
                    adapter.sessions = sessions;
                    adapter.notifyDataSetChanged();
                }
            }
        }

        super.onResume();
    }


    /**
     * A null list is ignored. The list is stored even while the fragment is not added, so
     * onCreateView can show it later in bookmark mode. When added, it either refreshes the
     * existing adapter or builds one and scrolls to the live session.
     */
    public void setSessions(ArrayList<AgendaSession> sessions) {
        if (sessions != null) {
            this.sessions = sessions;
            if (isAdded()) {
                if (adapter != null) {
                    if (sessions.size() > 0) {
                        adapter.sessions = sessions;
                        adapter.notifyDataSetChanged();
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                            if (isAgenda) {
                                addSessionButton.setVisibility(View.GONE);
                                emptyDescription.setVisibility(View.GONE);
                                emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                            }
                        }
                    }
                } else {
                    if (sessions.size() > 0) {
                        adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks,isEventEnded);
                        adapter.handleEvent(this);
                        adapter.listener = this;
                        listView.setAdapter(adapter);
                        scrollToLiveSession();
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                            if (isAgenda) {
                                addSessionButton.setVisibility(View.GONE);
                                emptyDescription.setVisibility(View.GONE);
                                emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only in agenda mode and only for a valid Realm object: inside one transaction it
     * clears the bookmark flag and writes the session back, then posts a BookmarkEvent and
     * redraws. Changing the session object directly is what requires the open transaction.
     */
    public void removeBookmark(AgendaSession session, boolean isAgenda) {
        if (isAgenda)
            if (session.isValid()) {
                Realm realm = ((BrilatecApplication) getContext().getApplicationContext()).getRealm();
                realm.beginTransaction();
                session.setBookmarked(false);
                session.setHasRecommended(session.isHasRecommended());
                realm.copyToRealmOrUpdate(session);
                realm.commitTransaction();
                // Brings the default Realm instance up to date with the commit before the bookmark
                // event is posted to subscribers.
                Realm.getDefaultInstance().refresh();
                EventBus.post(new BookmarkEvent());
                adapter.notifyDataSetChanged();
            }

    }

    /**
     * Same flow as removeBookmark, setting the flag instead; adapter must be non-null when a valid
     * session is passed in agenda mode.
     */
    public void addBookmark(AgendaSession session, boolean isAgenda) {
        if (isAgenda)
            if (session.isValid()) {
                Realm realm = ((BrilatecApplication) getContext().getApplicationContext()).getRealm();
                realm.beginTransaction();
                session.setBookmarked(true);
                session.setHasRecommended(session.isHasRecommended());
                realm.copyToRealmOrUpdate(session);
                realm.commitTransaction();
                Realm.getDefaultInstance().refresh();
                EventBus.post(new BookmarkEvent());
                adapter.notifyDataSetChanged();
            }
    }



    /**
     * Three modes. A non-empty track list filters, optionally to live sessions, and sorts. No
     * tracks and no flags restores the full list. Any other case filters live sessions and sorts.
     * filterTracks must be non-null, since its size is read first.
     */
    public void filterSessions(boolean isLive, boolean isSortedByTime, boolean isSortedByPopularity, ArrayList<String> filterTracks) {
        if (sessions != null) {

            // Tracks only
            if (filterTracks.size() > 0) {

                ArrayList<AgendaSession> filteredSessionList = new ArrayList<>();
                for (int i = 0; i < sessions.size(); i++) {
                    // Only the first track id of a session is compared: with filterTracks ["t2"],
                    // a session whose tracks are [t2, t1] is kept, while one with [t1, t2] is
                    // dropped.
                    if (sessions.get(i).getTrackIds() != null && sessions.get(i).getTrackIds().size() > 0 && filterTracks.contains(sessions.get(i).getTrackIds().get(0).getValue())) {
                        if (isLive) {
                            if (sessions.get(i).isSessionLive()) {
                                filteredSessionList.add(sessions.get(i));
                            }
                        } else {
                            filteredSessionList.add(sessions.get(i));
                        }
                    }
                }

                // Exactly one sort flag picks an order; both or neither leave the filtered list in
                // the order of sessions.
                if (isSortedByTime && !isSortedByPopularity) {
                    Collections.sort(filteredSessionList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            AgendaSession session1 = (AgendaSession) o1;
                            AgendaSession session2 = (AgendaSession) o2;
                            return session1.getStartDate().compareTo(session2.getStartDate());
                        }
                    });
                } else if (!isSortedByTime && isSortedByPopularity) {
                    Collections.sort(filteredSessionList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            AgendaSession session1 = (AgendaSession) o1;
                            AgendaSession session2 = (AgendaSession) o2;


                            // Descending by bookmark count: counts 5 and 12 give 12 - 5 = 7 for
                            // the pair (5, 12), so the session with 12 comes first.
                            return session2.getBookmark_count() - (session1.getBookmark_count());
                        }
                    });
                }
                if (adapter != null) {
                    adapter.sessions = filteredSessionList;
                    adapter.notifyDataSetChanged();
                }

                if (filteredSessionList.size() > 0) {
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                        if (isAgenda) {
                            addSessionButton.setVisibility(View.GONE);
                            emptyDescription.setVisibility(View.GONE);
                            emptyTitle.setText(getActivity().getResources().getString(R.string.no_filters));
                        }
                    }
                }

            } else if (!isLive && !isSortedByTime && !isSortedByPopularity) {

                if (adapter != null) {
                    adapter.sessions = sessions;
                    adapter.notifyDataSetChanged();
                }

                if (sessions.size() > 0) {
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                    }
                    if (isAgenda) {
                        addSessionButton.setVisibility(View.GONE);
                        emptyDescription.setVisibility(View.GONE);
                        emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                    }
                }

            } else {

                String j = isLive + " " + isSortedByTime + " " + isSortedByPopularity;
                ArrayList<AgendaSession> filteredSessionList = new ArrayList<>();
                // All three branches gather the same set, the live sessions; a non-live request
                // leaves the filtered list empty.
                if (isLive && isSortedByTime && isSortedByPopularity) {
                    for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).isSessionLive()) {
                            filteredSessionList.add(sessions.get(i));
                        }
                    }
                } else if (isLive && isSortedByTime) {
                    for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).isSessionLive()) {
                            filteredSessionList.add(sessions.get(i));
                        }
                    }
                } else if (isLive) {
                    for (int i = 0; i < sessions.size(); i++) {
                        if (sessions.get(i).isSessionLive()) {
                            filteredSessionList.add(sessions.get(i));
                        }
                    }
                }
                if (isSortedByTime && !isSortedByPopularity) {
                    // When the filtered list is empty, the sort is applied to sessions itself, so
                    // the full list's order changes in place; this happens with isLive false, and
                    // also with isLive true when no session is live.
                    Collections.sort(filteredSessionList.size() > 0 ? filteredSessionList : sessions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            AgendaSession session1 = (AgendaSession) o1;
                            AgendaSession session2 = (AgendaSession) o2;
                            return session1.getStartDate().compareTo(session2.getStartDate());
                        }
                    });
                } else if (!isSortedByTime && isSortedByPopularity) {
                    Collections.sort(filteredSessionList.size() > 0 ? filteredSessionList : sessions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            AgendaSession session1 = (AgendaSession) o1;
                            AgendaSession session2 = (AgendaSession) o2;

                            return session2.getBookmark_count() - (session1.getBookmark_count());
                        }
                    });
                }
                // Live mode shows the filtered list, possibly empty with the "no filters" title.
                // Otherwise the adapter gets the full list, which the sort above may have
                // reordered.
                if (adapter != null) {
                    if (isLive) {
                        adapter.sessions = filteredSessionList;
                        if (filteredSessionList.size() > 0) {
                            if (listView != null) {
                                listView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (listView != null) {
                                listView.setVisibility(View.GONE);
                                if (isAgenda) {
                                    addSessionButton.setVisibility(View.GONE);
                                    emptyDescription.setVisibility(View.GONE);
                                    emptyTitle.setText(getActivity().getResources().getString(R.string.no_filters));
                                }
                            }
                        }
                    } else {
                        adapter.sessions = sessions;
                        if (adapter.sessions.size() > 0) {
                            if (listView != null) {
                                listView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (listView != null) {
                                listView.setVisibility(View.GONE);
                                if (isAgenda) {
                                    addSessionButton.setVisibility(View.GONE);
                                    emptyDescription.setVisibility(View.GONE);
                                    emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    emptyTitle.setText(getActivity().getResources().getString(R.string.no_sessions));
                }
            }

        }
    }

    @Override
    public void onChanged(boolean changed) {
        List<UserAction> actions = GuestUser.getActions();
        if (!actions.isEmpty() && actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SESSION.value)) {
            String id = actions.get(0).getStringValue();
            // The list is searched twice, once to test and once to fetch the session.
            if (findSessionById(id) != null) {
                AgendaSession session = findSessionById(id);
                showRefreshing();

                // Any exception while building the JSON or tracking is swallowed, so analytics
                // failures do not block the bookmark request below.
                try {
                    AnalyticsTracker analyticsTracker = new AnalyticsTracker(activity);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Event ID", eventId);
                    jsonObject.put("Session ID", session.getId());
                    jsonObject.put("Session Name", session.getName());
                    jsonObject.put("Location", "Agenda List");


                    analyticsTracker.trackEventWithData("Session Bookmark", jsonObject);

                    analyticsTracker.incrementProperty("Session Bookmarks", 1.0);
                    analyticsTracker.incrementProperty("Session Bookmarks " + eventId, 1.0);
                } catch (Exception e) {

                }


                BookmarkRequest request = new BookmarkRequest(activity, ItemType.SESSION.value, session.getId());
                // BookmarkTaskCallback receives the fragment and the session to act on once the
                // server responds.
                request.setListener(new BookmarkTaskCallback(this, session));
                request.sendBookmark();

                GuestUser.clearActions();
            }


        }

        loadSessions();
    }

    /**
     * Linear scan by id; returns the first match or null, and expects sessions to have been set.
     */
    public final AgendaSession findSessionById(String id) {
        for (AgendaSession session : sessions) {
            if (session.getId().equals(id)) {
                return session;
            }
        }
        return null;
    }
}
