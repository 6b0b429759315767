/*
 * Shows a home-screen preview of an event agenda: up to three sessions from the day that matches
 * the event's current date, each with a bookmark toggle, plus buttons that open the full or the
 * recommended agenda. onCreateView restores the event id, timezone and menu item, wires the views,
 * starts background syncs and calls loadAgendaDays. That method picks a day through
 * loadSessionsForSelectedDay, which reads cached sessions, hands the network load to
 * AgendaLoadCallback, and calls showSessionPreviews to build the rows. Bookmarks go through
 * BookmarkRequest or DeleteBookmark and then update the Realm copy of the session. Guest users are
 * registered as login listeners, and onChanged replays a bookmark a guest tapped before logging
 * in; the callbacks check isAdded because they can arrive after the fragment is detached.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AgendaActivity;
import com.brilatec.android.whitelabeled.activities.AgendaTracksActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.DeletedType;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import app.network.tasks.AgendaSessionsRequest;
import app.network.tasks.AgendaTracksFetcher;
import app.network.tasks.AgendaDaysTask;
import app.network.tasks.BookmarkRequest;
import app.network.tasks.DeleteBookmark;
import app.network.tasks.DeletedObjectsSync;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.ToggleListener;
import app.guest.session.ListenerRegistry;
import app.guest.session.UserStatusManager;
import app.guest.session.GuestUser;
import app.guest.session.UserAction;
import app.guest.session.ActionType;
import app.navigation.AnalyticsTracker;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.widget.DateHelper;
import g.a.a.a.callback.TaskCallback;
import app.model.ItemType;
import app.events.bus.EventBus;
import app.events.BookmarkEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import com.google.gson.JsonObject;
import org.parceler.Parcels;

public class AgendaPreviewFragment extends BaseFragment implements ToggleListener {
    /**
     * Agenda days from the cache or from the latest successful fetch; selectedDayIndex indexes
     * into this list.
     */
    public ArrayList<AgendaDay> days;
    public String eventId;
    public TextView titleLabel;
    public ProgressBar progressBar;
    /**
     * Expected as "+HH:mm" or "-HH:mm", because loadSessionsForSelectedDay and selectTodayIndex
     * split it on ':' and read the sign from its first character.
     */
    public String timezone;
    public ArrayList<AgendaSession> sessions;
    /**
     * Set only when a day matches today's event date, otherwise it keeps its previous value, so
     * with no match the first day (index 0) is used.
     */
    public int selectedDayIndex = 0;
    public View messageLayout;
    public TextView iconText, messageText;
    public Typeface iconTypeface;
    public Activity activity;
    public LinearLayout sessionsContainer;
    public BaseMenuItem menuItem;
    public TextView fullAgendaButton, recommendedButton;
    public ConfigurationObject configuration;
    public BrilatecUser user;
    /**
     * Both are taken from the menu item's configuration values and stay null when the key is
     * missing or empty; openAgenda uses tracksValueId to choose between the tracks screen and the
     * plain agenda.
     */
    public String recommendedValueId, tracksValueId;

    public AgendaPreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.agenda_preview, container, false);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        activity = getActivity();
        iconTypeface = Typeface.createFromAsset(activity.getAssets(), "Brilatec-Icons.ttf");
        Bundle bundle = this.getArguments();
        // Saved state wins over the arguments, so a recreated fragment keeps what
        // onSaveInstanceState stored under the same keys.
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getString(getString(R.string.event_id));
            timezone = savedInstanceState.getString("timezone");

            menuItem = (BaseMenuItem) Parcels.unwrap(savedInstanceState.getParcelable("KEY_ITEM_MENU"));
        } else if (bundle != null) {
            eventId = bundle.getString(activity.getString(R.string.event_id));
            timezone = bundle.getString("timezone");
            menuItem = (BaseMenuItem) Parcels.unwrap(bundle.getParcelable("KEY_ITEM_MENU"));
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.agenda_progressbar);
        // A multiply colour of 0xFF000000 zeroes the drawable's RGB channels, and the add colour
        // then paints the spinner in the theme1 colour.
        progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, activity.getResources()
                .getColor(R.color.theme1)));

        titleLabel = (TextView) rootView.findViewById(R.id.agenda_label);
        messageText = (TextView) rootView.findViewById(R.id.agenda_Text);
        messageLayout = rootView.findViewById(R.id.agenda_msg_layout);
        iconText = (TextView) rootView.findViewById(R.id.agenda_icon);
        sessionsContainer = (LinearLayout) rootView.findViewById(R.id.agenda_component);
        RelativeLayout openAgendaLayout = (RelativeLayout) rootView.findViewById(R.id.open_agenda);
        fullAgendaButton = (TextView) rootView.findViewById(R.id.full_layout);
        recommendedButton = (TextView) rootView.findViewById(R.id.recommended_layout);

        fullAgendaButton.setVisibility(View.VISIBLE);
        messageLayout.setOnClickListener(new AgendaPreviewRetryClickListener(this));
        titleLabel.setOnClickListener(new AgendaViewTrackingClickListener(this));
        fullAgendaButton.setOnClickListener(new AgendaPreviewClickListener(this));
        recommendedButton.setOnClickListener(new RecommendedAgendaClickListener(this));

        getString(R.string.agenda);
        if (menuItem != null) {
            titleLabel.setText(menuItem.getName());
        }


        // Nothing here reads the result of this fetcher, so tracks are fetched only for what the
        // task stores; persist is set when NetworkUtils reports a connection, and the fetch runs
        // only when hasInternet() holds.
        AgendaTracksFetcher agendaTracks = new AgendaTracksFetcher(activity, eventId, 1);
        if (NetworkUtils.isConnected(activity))
            agendaTracks.persist = true;
        if (hasInternet()) {
            agendaTracks.fetchAgendaTracks();

        }
        loadAgendaDays();

        // Fetch deleted objects
        new DeletedObjectsSync(getActivity()).syncDeleted(eventId, DeletedType.AGENDADAYS);
        new DeletedObjectsSync(getActivity()).syncDeleted(eventId, DeletedType.AGENDATRACKS);
        new DeletedObjectsSync(getActivity()).syncDeleted(eventId, DeletedType.AGENDASESSIONS);

        user = UserStatusManager.getInstance(getActivity()).getUser();
        // Only guests register, so onChanged runs when a guest logs in; onDestroyView removes the
        // fragment again, and that removal does nothing for users who never registered.
        if (user instanceof GuestUser)
            ListenerRegistry.getInstance().listeners.add(this);

        // value is null when the configuration has no entry for this menu item, and every check
        // below guards against that, leaving the defaults in place.
        JsonObject value = configuration.getValues().getAsJsonObject(menuItem.getValueId());
        // Each key is checked before it is read; a missing "show_recommended" leaves the button
        // hidden.
        if (value != null && value.get("show_recommended") != null && value.get("show_recommended").getAsBoolean())
            recommendedButton.setVisibility(View.VISIBLE);
        if (value != null && value.get("recommended_agenda_value_id") != null && StringUtils.Companion.isNotEmpty(value.get("recommended_agenda_value_id").getAsString())) {
            recommendedValueId = value.get("recommended_agenda_value_id").getAsString();
        }
        if (value != null && value.get("agenda_tracks_value_id") != null && StringUtils.Companion.isNotEmpty(value.get("agenda_tracks_value_id").getAsString())) {
            tracksValueId = value.get("agenda_tracks_value_id").getAsString();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt from current data each time the fragment resumes, but only once
        // sessions have loaded, because showSessionPreviews needs a non-empty days list.
        if (sessions != null && sessions.size() > 0)
            showSessionPreviews();

    }

    @Override
    public void onDestroyView() {
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView; menuItem is wrapped with
        // Parcels so it can be stored as a Parcelable.
        outState.putString(getString(R.string.event_id), eventId);
        outState.putString("timezone", timezone);
        outState.putParcelable("KEY_ITEM_MENU", Parcels.wrap(menuItem));
        super.onSaveInstanceState(outState);
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void loadAgendaDays() {
        // Skipped when detached, because the task needs the activity and the callbacks touch the
        // views.
        if (!isAdded())
            return;

        final AgendaDaysTask agendaDaysTask = new AgendaDaysTask(activity, eventId, 1);

        // The cache is read only when connected; in that case cached days render at once, before
        // the network result arrives.
        if (NetworkUtils.isConnected(activity)) {
            agendaDaysTask.persist = true;
            days = agendaDaysTask.loadCachedAgendaDays();
            if (days != null && days.size() > 0) {
                loadSessionsForSelectedDay();
            }
        }

        agendaDaysTask.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                // The callback can fire after the fragment is removed, so it returns early instead
                // of touching views.
                if (!isAdded())
                    return;
                if (success) {
                    days = agendaDaysTask.agendaDays;

                    if (days != null && days.size() > 0) {
                        loadSessionsForSelectedDay();
                    }
                } else if (days == null) {
                    showLoadError(AgendaPreviewFragment.this);
                }
            }
        });

        if (hasInternet()) {
            agendaDaysTask.fetchAgendaDays();
        }
    }

    public void openAgenda() {
        // A configured tracks value id routes to the tracks screen; otherwise the plain agenda is
        // opened.
        if (StringUtils.Companion.isNotEmpty(tracksValueId)) {

            BottomTabItem[] bottomTabItems = configuration.getBottomTabs();
            boolean exists = false;
            // The tab type is matched case-insensitively, and the search stops at the first
            // matching tab.
            for (BottomTabItem tabItem : bottomTabItems) {
                if (tabItem.getType().equalsIgnoreCase("agenda_tracks")) {
                    exists = true;
                    break;
                }
            }
            // When the host already has such a bottom tab, the app switches to it instead of
            // starting a new screen, which requires the host to be a HomeActivity.
            if (exists) {
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getAgendaTracksTab());
            } else {
                final Intent intent = new Intent(getActivity(), AgendaTracksActivity.class);
                intent.putExtra(getString(R.string.event_id), eventId);
                // On this route the timezone is added only when it is non-empty; the plain agenda
                // route below always adds it.
                if (StringUtils.Companion.isNotEmpty(timezone))
                    intent.putExtra("timezone", timezone);
                intent.putExtra("KEY_ITEM_VALUE_ID", tracksValueId);
                // The request is started from the activity rather than the fragment, so the result
                // is delivered to the host activity's onActivityResult.
                getActivity().startActivityForResult(intent, 44403);
                activity.overridePendingTransition(R.anim.open_next,
                        R.anim.close_main);
            }
        } else {


            BottomTabItem[] bottomTabItems = configuration.getBottomTabs();
            boolean exists = false;
            for (BottomTabItem tabItem : bottomTabItems) {
                if (tabItem.getType().equalsIgnoreCase("agenda")) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                ((HomeActivity) getActivity()).selectTab(((HomeActivity) getActivity()).getAgendaTab());
            } else {
                final Intent intent = new Intent(getActivity(), AgendaActivity.class);
                intent.putExtra(getString(R.string.event_id), eventId);
                intent.putExtra("timezone", timezone);
                getActivity().startActivityForResult(intent, 44403);
                activity.overridePendingTransition(R.anim.open_next,
                        R.anim.close_main);

            }

        }
    }


    public void openRecommendedAgenda() {
        final Intent intent = new Intent(getActivity(), RecommendedAgendaActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra("timezone", timezone);
        intent.putExtra("KEY_ITEM_VALUE_ID", recommendedValueId);
        // Started from the fragment without a result request, unlike the agenda screens.
        startActivity(intent);
        activity.overridePendingTransition(R.anim.open_next,
                R.anim.close_main);
    }

    public final void showSessionPreviews() {
        // This method runs on every load and resume, so old rows are cleared first to avoid
        // duplicates.
        sessionsContainer.removeAllViews();
        fullAgendaButton.setVisibility(View.VISIBLE);


        List<AgendaSession> sessList = new ArrayList<>();
        // days must be non-empty and selectedDayIndex in range, or this get throws.
        final AgendaSessionsRequest sessionsTask = new AgendaSessionsRequest(getActivity(), eventId, days.get(selectedDayIndex).getId(), 1);

        if (NetworkUtils.isConnected(activity)) {
            sessionsTask.persist = true;
            // When connected, the cached sessions for the selected day replace the field;
            // otherwise the previously loaded list is used.
            sessions = sessionsTask.getCachedSessions();
        }

        List<AgendaSession> newSessions = new ArrayList<>();
        int index = -1;
        // Collects every valid live session in order; index ends at the position of the last live
        // one.
        for (int sessionIndex = 0; sessionIndex < sessions.size(); sessionIndex++) {
            if (sessions.get(sessionIndex).isValid() && sessions.get(sessionIndex).isSessionLive()) {
                newSessions.add(sessions.get(sessionIndex));
                index = sessionIndex;
            }
        }

        String liveIndex = "" + index;
        // Example: for [A, B live, C live, D upcoming, E past], the live pass gives [B, C] with
        // index 2, and the pass below adds D, giving [B, C, D]. With no live session, the whole
        // list is shown from the start.
        if (index == -1) {
            newSessions = sessions;
        } else {
            for (index++; index < sessions.size(); index++) {
                if (sessions.get(index).isValid() && DateHelper.isAfterNow(sessions.get(index).getStartDate())) {
                    newSessions.add(sessions.get(index));
                }
            }
        }


        sessList.addAll(newSessions);
        // At most three rows: five candidates show three, two show two, and none leaves the
        // container empty.
        int size = sessList.size() > 3 ? 3 : sessList.size();
        for (int i = 0; i < size; i++) {
            final AgendaSession session = sessList.get(i);
            String startDate = "";
            if (session.isValid())
                startDate = session.getStartTimeFormatted();

            View agendaComponent = LayoutInflater.from(getContext()).inflate(R.layout.agenda_preview_component, null);

            TextView title = (TextView) agendaComponent.findViewById(R.id.agenda_title);
            TextView time = (TextView) agendaComponent.findViewById(R.id.time);
            TextView iconTime = (TextView) agendaComponent.findViewById(R.id.icon_time);
            TextView hall = (TextView) agendaComponent.findViewById(R.id.hall);
            TextView iconHall = (TextView) agendaComponent.findViewById(R.id.icon_hall);

            final ProgressBar progressBar = (ProgressBar) agendaComponent.findViewById(R.id.bookmark_progressBar);
            progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, activity.getResources().getColor(R.color.gray)));

            final TextView bookMarkicon = (TextView) agendaComponent.findViewById(R.id.add_to_my_agenda_icon);
            bookMarkicon.setTypeface(iconTypeface);
            LinearLayout live = (LinearLayout) agendaComponent.findViewById(R.id.live);

            if (session.isValid()) {
                if (session.isBookmarked()) {
                    bookMarkicon.setText(getResources().getString(R.string.ic_bookmark_success));
                    bookMarkicon.setTextColor(getResources().getColor(R.color.brilatec_color));
                } else {
                    bookMarkicon.setText(getResources().getString(R.string.ic_bookmark_add));
                    bookMarkicon.setTextColor(getResources().getColor(R.color.gray));
                }
            }


            // The last row hides its separator line.
            if (i == size - 1)
                agendaComponent.findViewById(R.id.agenda_session_item_separator)
                        .setVisibility(View.GONE);
            if (session.isValid()) {
                if (session.isSessionLive())
                    live.setVisibility(View.VISIBLE);
                else
                    live.setVisibility(View.GONE);
            }

            iconHall.setTypeface(iconTypeface);
            iconTime.setTypeface(iconTypeface);
            if (session.isValid()) {
                title.setText(session.getName());
                time.setText(getString(R.string.from) + startDate
                        + getString(R.string.to)
                        + session.getEndTimeFormatted());
            }
            if (session.isValid()) {
                if (StringUtils.Companion.isNotEmpty(session.getLocation()))
                    hall.setText(session.getLocation());
                else {
                    iconHall.setVisibility(View.GONE);
                    hall.setVisibility(View.GONE);
                }
            }
            bookMarkicon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Logged-in users toggle the bookmark. The state is read from the Realm copy
                    // when one exists, because the in-memory session may be stale after an earlier
                    // toggle, and it falls back to the session's own flag otherwise.
                    if (user instanceof User) {
                        if (session.isValid()) {
                            if (findSession(session) != null) {
                                if (!findSession(session).isBookmarked())
                                    addBookmark(session, bookMarkicon, progressBar);
                                else
                                    removeBookmark(session, bookMarkicon, progressBar);
                            } else {
                                if (!session.isBookmarked()) {
                                    addBookmark(session, bookMarkicon, progressBar);
                                } else {
                                    removeBookmark(session, bookMarkicon, progressBar);
                                }
                            }
                        }

                    } else {
                        // Guests are sent to login, and a pending bookmark action is recorded with
                        // the session id; onChanged replays it after the login succeeds.
                        String id = session.getId();
                        if (isAdded()) {
                            GuestLoginLauncher.getInstance().startLogin(activity, getString(R.string.bookmark_session), true);
                            GuestUser.addTextAction(ActionType.BOOK_MARK_SESSION.value, id);
                        }
                    }
                }
            });

            agendaComponent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Details open with request code 2 on the host activity, and the session's
                    // first track id is passed when it has any.
                    if (session.isValid()) {
                        final Intent intent = new Intent(getActivity(),
                                SessionDetailsTabActivity.class);
                        intent.putExtra(getActivity()
                                .getString(R.string.const_session), session.getId());
                        intent.putExtra(getActivity().getString(R.string.session_name), session.getName());
                        if (session.getTrackIds() != null && session.getTrackIds().size() > 0)
                            intent.putExtra("trackid", session.getTrackIds().get(0).getValue());

                        intent.putExtra(getActivity()
                                .getString(R.string.event_id), eventId);
                        getActivity().startActivityForResult(intent, 2);
                    }
                }
            });

            sessionsContainer.addView(agendaComponent);
        }
    }

    public void loadSessionsForSelectedDay() {
        // Computes the event's current wall-clock date, used to pick the matching agenda day.
        Date todayDate = new Date();

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateStr = format.format(todayDate);
        // The deprecated Date(String) constructor parses the text in the device's default zone, so
        // the resulting Date's local fields show the UTC wall-clock time.
        todayDate = new Date(dateStr);
        // Shift the UTC time by the event's "+HH:mm" / "-HH:mm" offset
        String[] arr = timezone.split(":");
        // Example "+03:30": arr is ["+03", "30"], hours is 3 and minutes is 30, so 3*3600000 +
        // 30*60000 = 12,600,000 ms is added. A first character other than '+' or '-' leaves the
        // time unshifted.
        int hours = Integer.parseInt(arr[0].substring(1));
        int minutes = Integer.parseInt(arr[1]);
        if (timezone.charAt(0) == '-') {
            long time = todayDate.getTime() - (hours * 60 * 60 * 1000 + minutes * 60 * 1000);
            todayDate.setTime(time);
        } else if (timezone.charAt(0) == '+') {
            long time = todayDate.getTime() + (hours * 60 * 60 * 1000 + minutes * 60 * 1000);
            todayDate.setTime(time);
        }

        if (!isAdded())
            return;

        // Picks the first day on the same date as the shifted time; if none matches,
        // selectedDayIndex keeps its previous value.
        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                if (DateHelper.isSameDay(days.get(i).getDate(), todayDate)) {
                    selectedDayIndex = i;
                    break;
                }
            }
        }
        int dayIndex = selectedDayIndex;

        if (!isAdded())
            return;

        progressBar.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        // Requires a non-empty days list. Callers reach this only when days has entries, but
        // onChanged calls it directly.
        final AgendaSessionsRequest sessionsTask = new AgendaSessionsRequest(getActivity(), eventId, days.get(dayIndex).getId(), 1);
        if (NetworkUtils.isConnected(activity)) {
            sessionsTask.persist = true;
            sessions = sessionsTask.getCachedSessions();
            // Cached sessions are shown at once; the network result delivered to
            // AgendaLoadCallback can redraw them later.
            if (sessions.size() > 0) {
                showSessionPreviews();
            }
        }

        sessionsTask.setListener(new AgendaLoadCallback(this, sessionsTask));

        if (hasInternet()) {
            sessionsTask.loadSessions();
        } else {
            // Offline with nothing loaded shows the no-internet message, and tapping the message
            // layout is wired to its retry listener in onCreateView.
            if (sessions == null) {
                messageLayout.setVisibility(View.VISIBLE);
                iconText.setText(activity.getResources().getString(R.string.icon_cloud));
                messageText.setText(getString(R.string.no_internet_msg_tap));
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same event-date computation as loadSessionsForSelectedDay, but reselects the day
     * and redraws from the cache only, without starting a network load or showing the progress
     * bar.
     */
    public void selectTodayIndex() {
        Date todayDate = new Date();

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateStr = format.format(todayDate);
        todayDate = new Date(dateStr);
        // Shift the UTC time by the event's "+HH:mm" / "-HH:mm" offset
        String[] arr = timezone.split(":");
        int hours = Integer.parseInt(arr[0].substring(1));
        int minutes = Integer.parseInt(arr[1]);
        if (timezone.charAt(0) == '-') {
            long time = todayDate.getTime() - (hours * 60 * 60 * 1000 + minutes * 60 * 1000);
            todayDate.setTime(time);
        } else if (timezone.charAt(0) == '+') {
            long time = todayDate.getTime() + (hours * 60 * 60 * 1000 + minutes * 60 * 1000);
            todayDate.setTime(time);
        }

        if (!isAdded())
            return;

        if (days != null && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                if (DateHelper.isSameDay(days.get(i).getDate(), todayDate)) {
                    selectedDayIndex = i;
                    break;
                }
            }
            messageLayout.setVisibility(View.GONE);

            final AgendaSessionsRequest sessionsTask = new AgendaSessionsRequest(getActivity(), eventId, days.get(selectedDayIndex).getId(), 1);
            if (NetworkUtils.isConnected(activity)) {
                sessionsTask.persist = true;
                sessions = sessionsTask.getCachedSessions();
                if (sessions.size() > 0) {
                    showSessionPreviews();
                }
            }

        }
    }

    /**
     * Static so that callbacks holding a fragment reference can show the tap-to-retry error state.
     */
    public static void showLoadError(AgendaPreviewFragment fragment) {
        fragment.messageLayout.setVisibility(View.VISIBLE);
        fragment.iconText.setText(fragment.activity.getResources().getString(R.string.icon_frown));
        fragment.messageText.setText(fragment.getString(R.string.problem_msg_tap));
    }

    /**
     * Hides the icon behind a spinner until the request finishes; on failure the icon reappears
     * with its text unchanged.
     */
    public final void addBookmark(final AgendaSession session, final TextView textView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);

        // Analytics failures are ignored, so the bookmark request is still sent when tracking
        // throws.
        try {
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(activity);
            JSONObject data = new JSONObject();
            data.put("Event ID", eventId);
            if (session.isValid()) {
                data.put("Session ID", session.getId());
                data.put("Session Name", session.getName());
            }
            data.put("Location", "Agenda Preview");
            analyticsTracker.trackEventWithData("Session Bookmark", data);
            analyticsTracker.incrementProperty("Session Bookmarks", 1.0);
            analyticsTracker.incrementProperty("Session Bookmarks " + eventId, 1.0);
        } catch (Exception e) {
        }

        if (session.isValid()) {
            BookmarkRequest request = new BookmarkRequest(getActivity(), ItemType.SESSION.value, session.getId());
            request.setListener(new TaskCallback() {

                @Override
                public void TaskCallBack(boolean sucess) {
                    if (!isAdded())
                        return;
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    if (sucess) {
                        // The Realm copy is looked up by id and updated only if it exists; the
                        // icon is switched to the bookmarked state either way.
                        AgendaSession s = findSession(session);
                        if (s != null)
                            saveBookmark(s, true);
                        textView.setText(getResources().getString(R.string.ic_bookmark_success));
                        textView.setTextColor(getResources().getColor(R.color.brilatec_color));

                        // Tells other subscribers that a bookmark changed, so they can refresh.
                        EventBus.post(new BookmarkEvent());

                    }
                }
            });
            request.sendBookmark();
        }
    }

    public final void removeBookmark(final AgendaSession session, final TextView textView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        if (session.isValid()) {
            // Mirrors addBookmark but without analytics; on success the Realm copy and the icon
            // return to the unbookmarked state.
            DeleteBookmark request = new DeleteBookmark(getActivity(), ItemType.SESSION.value, session.getId());
            request.setListener(new TaskCallback() {

                @Override
                public void TaskCallBack(boolean sucess) {
                    if (!isAdded())
                        return;
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    if (sucess) {
                        AgendaSession s = findSession(session);
                        if (s != null)
                            saveBookmark(s, false);
                        textView.setText(getResources().getString(R.string.ic_bookmark_add));
                        textView.setTextColor(getResources().getColor(R.color.gray));
                        EventBus.post(new BookmarkEvent());

                    }
                }
            });
            request.sendDelete();
        }
    }

    /**
     * Returns the first stored session with the same id, or null when that session was never saved
     * locally.
     */
    public AgendaSession findSession(AgendaSession session) {
        io.realm.Realm realm = ((BrilatecApplication) getActivity().getApplicationContext()).getRealm();
        io.realm.RealmQuery query = realm.where(AgendaSession.class);
        query.equalTo("id", session.getId());
        return (AgendaSession) query.findFirst();
    }

    /**
     * The write runs inside a Realm transaction and copyToRealmOrUpdate replaces the stored row
     * with the same primary key.
     */
    public void saveBookmark(AgendaSession session, boolean toSave) {
        if (session.isValid()) {
            io.realm.Realm realm = ((BrilatecApplication) getActivity().getApplicationContext()).getRealm();
            realm.beginTransaction();
            session.setBookmarked(toSave);
            session.setStartDate();
            session.setEndDate();
            realm.copyToRealmOrUpdate(session);
            realm.commitTransaction();
        }
    }


    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void onChanged(boolean loggedIn) {
        // Reloads the preview for the new user state first; this needs a non-empty days list and a
        // parseable timezone.
        loadSessionsForSelectedDay();
        user = UserStatusManager.getInstance(getActivity()).getUser();
        List<UserAction> actions = GuestUser.getActions();
        // Only the first pending action is checked, and only a bookmark-session action is
        // replayed.
        if (!actions.isEmpty() && actions.get(0).realmGet$type().equals(ActionType.BOOK_MARK_SESSION.value)) {
            String sessionId = actions.get(0).getStringValue();
            AgendaSession selectedSession = null;
            // A null sessions list counts as empty; if ids repeat, the last match wins.
            for (AgendaSession session : sessions != null ? sessions : new ArrayList<AgendaSession>()) {
                if (session.getId().equals(sessionId)) {
                    selectedSession = session;
                }
            }
            if (selectedSession != null) {
                if (isAdded()) {
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        AnalyticsTracker analyticsTracker = new AnalyticsTracker(activity);
                        JSONObject data = new JSONObject();
                        data.put("Event ID", eventId);
                        data.put("Session ID", selectedSession.getId());
                        data.put("Session Name", selectedSession.getName());
                        data.put("Location", "Agenda Preview");
                        analyticsTracker.trackEventWithData("Session Bookmark", data);
                        analyticsTracker.incrementProperty("Session Bookmarks", 1.0);
                        analyticsTracker.incrementProperty("Session Bookmarks " + eventId, 1.0);
                    } catch (Exception e) {
                    }


                    BookmarkRequest request = new BookmarkRequest(getActivity(), ItemType.SESSION.value, selectedSession.getId());
                    final AgendaSession finalSelectedSession = selectedSession;
                    // SessionTaskCallback receives this fragment and the session and handles the
                    // request's result.
                    request.setListener(new SessionTaskCallback(this, finalSelectedSession));
                    request.sendBookmark();
                }
                // Pending actions are cleared only when the session was found, even if the
                // fragment is no longer added.
                GuestUser.clearActions();
            }
        }
    }
}
