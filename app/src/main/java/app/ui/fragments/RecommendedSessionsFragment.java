/*
 * Shows one day's recommended agenda sessions in a list. When there are no sessions it shows an
 * empty-state message, and every day except the last gets a footer button for the next day.
 * Sessions can arrive before the view exists, in which case onCreateView builds the adapter from
 * the stored list, or afterwards through setSessions, which reuses or creates the adapter. In both
 * cases the list is shown or the empty state is used. When the adapter is first built, the list
 * scrolls to the first live session. onResume reloads cached sessions while the network is
 * available.
 */
package app.ui.fragments;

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
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;

import app.network.tasks.AgendaSessionsRequest;
import app.navigation.NetworkUtils;
import app.ui.adapters.SessionListAdapter;

import java.util.ArrayList;

public class RecommendedSessionsFragment extends BaseFragment {

    public String eventId;
    public String dayId;
    public ArrayList<AgendaSession> sessions;
    public ArrayList<AgendaTrack> tracks;
    /**
     * Index of the first live session found by scrollToLiveSession; it is a field because the
     * posted Runnable reads it later.
     */
    public int currentPosition;
    public ListView listView;
    public SessionListAdapter adapter;
    public boolean isLastDay;
    public int fragmentPosition;

    public PositionListener positionListener;
    /**
     * Optional, set by the owner to learn whether the list is scrolled to the top; while it is
     * null, scroll events are ignored.
     */
    public ScrollListener scrollListener;

    public SwipeRefreshLayout swipeRefresh;
    public Button addSessionButton;
    public TextView titleView;
    public TextView descView;

    public interface PositionListener {
        public void onPositionSelected(int position);
    }

    public interface ScrollListener {
        public void onTopStateChanged(boolean isOnTop);
    }

    /**
     * Null input is ignored and keeps the previous list. The list is always stored, but views are
     * only updated while the fragment is attached; if the view does not exist yet, onCreateView
     * later builds from the stored list.
     */
    public void setSessions(ArrayList<AgendaSession> sessions) {
        if (sessions == null)
            return;
        this.sessions = sessions;
        if (isAdded()) {
            // An existing adapter gets the new list swapped in place. An empty list hides the list
            // view and sets the no-recommended-sessions texts.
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
                        titleView.setText(getActivity().getResources().getString(R.string.no_recommended_sessions));
                        descView.setText(getActivity().getResources().getString(R.string.check_again_recommended_agenda));
                    }
                }
            } else {
                // Without an adapter, one is built only when there are sessions and the view
                // exists; building it also starts the scroll to the live session.
                if (sessions.size() > 0 && listView != null) {
                    adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks, false);
                    listView.setAdapter(adapter);
                    scrollToLiveSession();
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                        titleView.setText(getActivity().getResources().getString(R.string.no_recommended_sessions));
                        descView.setText(getActivity().getResources().getString(R.string.check_again_recommended_agenda));
                    }
                }

            }
        }
    }

    /**
     * Scrolls to the first session whose isSessionLive is true and does nothing when none is live.
     * For example, if sessions 0 and 1 are not live and 2 is, currentPosition becomes 2 and the
     * list scrolls there. Needs sessions and listView to be set.
     */
    public void scrollToLiveSession() {
        for (int j = 0; j < sessions.size(); j++) {
            String position = "" + j;
            if (sessions.get(j).isSessionLive()) {
                currentPosition = j;
                String livePosition = "" + currentPosition;
                // Posting defers the scroll until the list has handled the adapter that was just
                // set.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(currentPosition);
                    }
                });
                break;
            }
        }
    }

    /**
     * True when the list has no children or its first visible child's top is exactly 0. A first
     * row scrolled partly out of view has a negative top, so the result is false.
     */
    public boolean isAtTop() {
        return listView.getChildCount() == 0 || listView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecommendedAgendaActivity recommendedAgendaActivity = (RecommendedAgendaActivity) getActivity();
        // The event id is keyed by the event_id string resource, while the other arguments use
        // literal keys.
        eventId = getArguments().getString(getString(R.string.event_id));
        dayId = getArguments().getString("dayId");
        fragmentPosition = getArguments().getInt("fragmentPosition");
        isLastDay = getArguments().getBoolean("isLastDay");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommended_agenda_sessions, null);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);
        listView = (ListView) rootView.findViewById(R.id.list);

        // The swipe layout is disabled, so the pull gesture does not start a refresh on this list.
        rootView.findViewById(R.id.swipeRefresh).setEnabled(false);

        rootView.findViewById(R.id.fragment_agenda_sessions_empty_view_msg_layout);
        TextView iconText = (TextView) rootView.findViewById(R.id.fragment_agenda_sessions_empty_view_icon);
        iconView = iconText;
        iconText.setText(getResources().getString(R.string.ic_agenda));
        Typeface iconicFont = Typeface.createFromAsset(getActivity().getAssets(), "Brilatec-Icons.ttf");
        iconText.setTypeface(iconicFont);
        Button addSessionButton = (Button) rootView.findViewById(R.id.fragment_agenda_sessions_empty_view_add_session);
        this.addSessionButton = addSessionButton;
        TextView descView = (TextView) rootView.findViewById(R.id.fragment_agenda_sessions_empty_view_desc);
        this.descView = descView;
        TextView titleView = (TextView) rootView.findViewById(R.id.fragment_agenda_sessions_empty_view_title);
        this.titleView = titleView;
        // The empty-state texts are set up front, so the empty view is correct before any sessions
        // arrive. The add-session button is hidden on this screen.
        this.titleView.setText(getActivity().getResources().getString(R.string.no_recommended_sessions));
        this.descView.setText(getActivity().getResources().getString(R.string.check_again_recommended_agenda));
        this.addSessionButton.setVisibility(View.GONE);
        FrameLayout.LayoutParams parms2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout is wrapped in a full-size FrameLayout, and the fragment returns that
        // frame as its view.
        final FrameLayout frame = new FrameLayout(getActivity());
        frame.setLayoutParams(parms2);

        frame.addView(rootView);

        if (isAdded()) {
            if (sessions != null && sessions.size() > 0) {
                listView.setVisibility(View.VISIBLE);

                adapter = new SessionListAdapter(getActivity(), sessions, eventId, tracks, false);
                listView.setAdapter(adapter);
                scrollToLiveSession();

            } else {
                listView.setVisibility(View.GONE);
            }
        }

        listView.setNestedScrollingEnabled(true);

        if (!isLastDay) {
            View viewx = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_next_day, null);
            Button button = (Button) viewx.findViewById(R.id.agenda_next_day_button);
            // The footer button is handled by NextDayClickListener, which is given this fragment.
            button.setOnClickListener(new NextDayClickListener(this));
            listView.addFooterView(viewx);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top state is reported on every onScroll call, not only when it changes, so
                // the listener can receive the same value many times in a row.
                if (scrollListener != null) {
                    if (isAtTop()) {
                        scrollListener.onTopStateChanged(true);
                    } else {
                        scrollListener.onTopStateChanged(false);
                    }
                }
            }
        });
        return frame;
    }

    public TextView iconView;

    @Override
    public void onResume() {
        // While the network is available, the sessions field is replaced with the request's cached
        // sessions and an existing adapter is told to redraw. Offline, the current list is kept.
        AgendaSessionsRequest loader = new AgendaSessionsRequest(getActivity(), eventId, dayId, 0);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            sessions = loader.getCachedSessions();
            if (sessions.size() > 0) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        }
        super.onResume();
    }
}
