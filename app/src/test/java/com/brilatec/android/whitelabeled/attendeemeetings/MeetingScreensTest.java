/*
 * Tests the meeting screens that read the event from local storage, so a @Before step first
 * fetches event ev-1 and stores it, as the home screen would. One test fills the request form for
 * attendee at-2, goes through the location picker and checks the server. Another recreates the
 * form in the middle of an edit. The last seeds two meetings on different days as u-2, finds each
 * day's page in the list and taps a row.
 */
package com.brilatec.android.whitelabeled.attendeemeetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.MeetingLocationsListActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.ScheduleMeetingActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails.MeetingRequestDetailsActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.meetinglist.MeetingListActivity;
import com.brilatec.android.whitelabeled.messaging.TestBackend;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ids.ViewIds;
import app.meetinglist.MeetingsFragment;
import app.network.tasks.EventDetailsTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Meetings on the screens that read the event from the store (as the home screen leaves it):
 * requesting a meeting with an attendee from the event's actions (event id, attendee id,
 * KEY_SOURCE_NAME), and my meetings by day from the event's menu (KEY_EVENT_ID).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");

    @Before
    public void theHomeScreenHasStoredTheEvent() throws Exception {
        // A one-element array lets the listener lambda set a flag that a captured local variable
        // could not be reassigned to hold.
        final boolean[] stored = {false};
        EventDetailsTask task = new EventDetailsTask(RuntimeEnvironment.getApplication(), "ev-1");
        // persist is set before fetchEvent so the fetched event is stored, the state the screens
        // below read.
        task.persist = true;
        task.setListener(result -> stored[0] = true);
        task.fetchEvent();
        // Blocks until the listener has fired, so each test starts only after the event is stored.
        TestBackend.waitUntil(() -> stored[0]);
    }

    @Test
    public void aRequestNeedsALocationAndReachesTheServerPending() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = askBob(context);
        final ScheduleMeetingActivity activity = Robolectric.buildActivity(ScheduleMeetingActivity.class, intent).setup().get();
        // The attendee's name appearing shows the screen has loaded the attendee, so the form is
        // ready to use.
        TestBackend.waitUntil(() -> "Bob Brown".equals(((TextView) activity.findViewById(ViewIds.attendee_name)).getText().toString()));

        // Sending with no location is refused with the meeting_location_required toast.
        activity.findViewById(ViewIds.sendMeetingRequest).performClick();
        assertEquals(context.getString(R.string.meeting_location_required), ShadowToast.getTextOfLatestToast());

        activity.findViewById(ViewIds.meetingLocation).performClick();
        // Tapping the location starts the picker; Robolectric only records it, so the test answers
        // in the picker's place.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingLocationsListActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is the chosen location under KEY_SELECTED_MEETING_LOCATION, which
        // the form must then show.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECTED_MEETING_LOCATION", "Lobby"));
        assertEquals("Lobby", ((TextView) activity.findViewById(ViewIds.meetingLocation)).getText().toString());

        ((EditText) activity.findViewById(ViewIds.meetingDesc)).setText("Coffee?");
        activity.findViewById(ViewIds.sendMeetingRequest).performClick();
        // Sending finishes asynchronously, so the test waits for the activity to finish and then
        // checks RESULT_OK.
        TestBackend.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The invitee's meetings, read as u-2, must hold the location, the pending status and the
        // description.
        String bobs = new OkHttpClient().newCall(new Request.Builder().url(backend.url + "api/attendees/at-2/meetings")
                .header("X-User", "u-2").build()).execute().body().string();
        assertTrue(bobs, bobs.contains("\"Lobby\"") && bobs.contains("\"pending\"") && bobs.contains("Coffee?"));
    }

    @Test
    public void aRequestBeingWrittenIsShownOnceAfterTurningTheScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = askBob(context);
        ActivityController<ScheduleMeetingActivity> screen = Robolectric.buildActivity(ScheduleMeetingActivity.class, intent).setup();
        TestBackend.waitUntil(() -> "Bob Brown".equals(((TextView) screen.get().findViewById(ViewIds.attendee_name)).getText().toString()));
        ((EditText) screen.get().findViewById(ViewIds.meetingDesc)).setText("Coffee?");

        // recreate destroys and rebuilds the activity as a configuration change would.
        screen.recreate();
        TestBackend.waitUntil(() -> true);
        ViewGroup container = screen.get().findViewById(R.id.container);
        // Exactly one child in the container shows the form was restored once and not added again
        // on top of the restored one.
        assertEquals(1, container.getChildCount());
        // The rebuilt form must keep the typed description.
        assertEquals("Coffee?", ((EditText) container.findViewById(ViewIds.meetingDesc)).getText().toString());
    }

    /** The request screen as Bob's profile opens it from the home. */
    private static Intent askBob(Context context) {
        // Extras as the opener passes them: the event id and attendee id under their
        // string-resource keys, and Home under KEY_SOURCE_NAME.
        return new Intent(context, ScheduleMeetingActivity.class)
                .putExtra(context.getString(R.string.event_id), "ev-1")
                .putExtra(context.getString(R.string.attendee_id), "at-2")
                .putExtra("KEY_SOURCE_NAME", "Home");
    }

    /**
     * Creates a meeting as u-2 inviting at-1 on the given day from 09:00 to 09:30 UTC at the given
     * location, and returns the new id.
     */
    private String bobAsksAlice(String day, String location) throws Exception {
        String created = new OkHttpClient().newCall(new Request.Builder().url(backend.url + "api/meetings").header("X-User", "u-2")
                .post(new FormBody.Builder().add("owner_id", "at-2").add("event_id", "ev-1").add("type", "AttendeeMeeting")
                        .add("description", "Coffee?").add("participant_ids[]", "at-1")
                        .add("starts_at", day + "T09:00:00.000Z").add("ends_at", day + "T09:30:00.000Z")
                        .add("location", location).build()).build()).execute().body().string();
        return new JsonParser().parse(created).getAsJsonObject().get("id").getAsString();
    }

    private static RecyclerView pageList(MeetingListActivity activity, String day) {
        // Pages are matched by formatting their day as yyyy-MM-dd, so callers pass the day in that
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (Fragment page : activity.meetingListFragment.getChildFragmentManager().getFragments()) {
            // Only MeetingsFragment pages with a created view count; pages not yet built are
            // skipped.
            if (page instanceof MeetingsFragment && page.getView() != null && day.equals(format.format(((MeetingsFragment) page).day))) {
                return page.getView().findViewById(R.id.meetingsRecyclerView);
            }
        }
        // null when no page for that day is ready, which the caller's wait treats as not yet.
        return null;
    }

    @Test
    public void eachDayShowsItsMeetingsAndATapOpensTheRequest() throws Exception {
        String firstMeeting = bobAsksAlice("2030-05-10", "Lobby");
        bobAsksAlice("2030-05-11", "Terrace");
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(context, MeetingListActivity.class).putExtra("KEY_EVENT_ID", "ev-1");
        // visible() also attaches the activity's window, so its views can be shown and laid out.
        final MeetingListActivity activity = Robolectric.buildActivity(MeetingListActivity.class, intent).setup().visible().get();
        // Waits until both day pages exist and each page's adapter holds its one meeting.
        TestBackend.waitUntil(() -> pageList(activity, "2030-05-10") != null && pageList(activity, "2030-05-11") != null
                && pageList(activity, "2030-05-10").getAdapter().getItemCount() == 1 && pageList(activity, "2030-05-11").getAdapter().getItemCount() == 1);

        RecyclerView list = pageList(activity, "2030-05-10");
        // The list is measured and laid out by hand at 720 by 1280 so that it creates its rows;
        // without this, getChildAt(0) can be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals("Bob Brown", ((TextView) row.findViewById(R.id.meetingPersonName)).getText().toString());
        assertEquals("Lobby", ((TextView) row.findViewById(R.id.meetingLocation)).getText().toString());

        // Tapping the row starts the details screen with the first day's meeting id under
        // KEY_MEETING_ID.
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingRequestDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(firstMeeting, opened.getStringExtra("KEY_MEETING_ID"));
    }
}
