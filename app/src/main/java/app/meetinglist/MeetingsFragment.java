/*
 * Factory.newInstance stores the event id and the day in the arguments, and onCreate reads them
 * back. onViewCreated builds the list, starts observing MeetingListViewModel and calls
 * loadMeetings to ask it for the day. Results and errors both arrive through LiveData observers,
 * so showMeetings is the single place that fills the list and toggles the empty view. A screen
 * that returns RESULT_OK under MEETING_REQUEST_CODE triggers a fresh load.
 */
package app.meetinglist;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.meetinglist.MeetingListViewModel;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.navigation.NetworkUtils;
import app.ui.fragments.BaseFragment;
import unnamed.MeetingActionHandler;

/**
 * One day's page of my meetings: every meeting I requested or was invited to that starts on the
 * day. Tapping a meeting opens its details (and the list reloads when they come back changed);
 * the message icon opens a conversation with the other person.
 */
public final class MeetingsFragment extends BaseFragment {

    public static final int MEETING_REQUEST_CODE = 431;

    public static final Factory factory = new Factory();
    /**
     * Same object as factory; either name reaches newInstance.
     */
    public static final Factory Companion = factory;

    public String eventId;
    public Date day;
    public MeetingListViewModel viewModel;
    public MeetingsAdapter meetingsAdapter;

    public static final class Factory {
        private Factory() {
        }

        public final MeetingsFragment newInstance(String eventId, Date day) {
            MeetingsFragment fragment = new MeetingsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_EVENT_ID", eventId);
            // The day travels as milliseconds because a Bundle has no Date type, so day must not
            // be null here.
            bundle.putLong("KEY_DAY", day.getTime());
            fragment.setArguments(bundle);
            return fragment;
        }

        public final int getMEETING_REQUEST_CODE() {
            return MEETING_REQUEST_CODE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            eventId = arguments.getString("KEY_EVENT_ID");
            day = new Date(arguments.getLong("KEY_DAY"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meetings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two handlers differ only in their first argument; by the adapter's parameter order,
        // the first serves a row tap and the second the message icon.
        meetingsAdapter = new MeetingsAdapter(new MeetingActionHandler(0, this), new MeetingActionHandler(1, this));
        RecyclerView recyclerView = view.findViewById(R.id.meetingsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(meetingsAdapter);

        // ViewModelProviders.of(this) scopes the model to this fragment, so it outlives a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(MeetingListViewModel.class);
        viewModel.getMeetings().observe(this, new Observer<List<Meeting>>() {
            @Override
            public void onChanged(List<Meeting> meetings) {
                // A null list is treated as empty, which also brings up the empty view.
                showMeetings(meetings != null ? meetings : new ArrayList<Meeting>());
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(getActivity(), message != null ? message : getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            }
        });
        // Runs on every view creation, so recreating the page reloads it.
        loadMeetings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // viewModel is only set in onViewCreated; a result that comes before that is ignored
        // instead of loading through a null model.
        if (requestCode == MEETING_REQUEST_CODE && resultCode == Activity.RESULT_OK && viewModel != null) {
            loadMeetings();
        }
    }

    public final void loadMeetings() {
        String attendeeId = NetworkUtils.getAttendeeId(getActivity(), eventId);
        // Without an attendee id or a day, no request is made and the page shows its empty state.
        if (attendeeId == null || day == null) {
            showMeetings(new ArrayList<Meeting>());
            return;
        }
        // The day is formatted in the device's default time zone, with a four-digit year and a
        // two-digit month and day; Locale.US keeps the digits ASCII whatever the device language.
        viewModel.loadMeetings(attendeeId, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day));
    }

    private void showMeetings(List<Meeting> meetings) {
        View view = getView();
        // A result that arrives after the view is gone is dropped, since the empty view lives in
        // it.
        if (view == null) {
            return;
        }
        meetingsAdapter.setMeetings(meetings);
        TextView empty = view.findViewById(R.id.meetingsEmptyView);
        empty.setVisibility(meetings.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
