/*
 * Tests the meeting request details screen from both sides of one request. Before each test, user
 * u-2 creates the request over HTTP. openAs then signs in the viewing user and builds the activity
 * with the extras it needs. Each test waits for the meeting to load, then checks which of the
 * accept, decline and cancel buttons show and which status a tap produces, confirming on the
 * server where needed.
 */
package com.brilatec.android.whitelabeled.attendeemeetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails.MeetingRequestDetailsActivity;
import com.brilatec.android.whitelabeled.messaging.TestBackend;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A meeting request opened as a notification opens it (KEY_MEETING_ID and the event's id,
 * name and timezone); the invitee accepts or declines, the requester may only cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRequestDetailsActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private String meetingId;

    @Before
    public void bobAsksAliceForAMeeting() throws Exception {
        // X-User selects the acting user; owner at-2 invites participant at-1 to a thirty-minute
        // slot in Lobby, and the server's JSON reply carries the new id.
        String created = new OkHttpClient().newCall(new Request.Builder().url(backend.url + "api/meetings").header("X-User", "u-2")
                .post(new FormBody.Builder().add("owner_id", "at-2").add("event_id", "ev-1").add("type", "AttendeeMeeting")
                        .add("description", "Coffee?").add("participant_ids[]", "at-1")
                        .add("starts_at", "2030-05-03T09:00:00.000Z").add("ends_at", "2030-05-03T09:30:00.000Z")
                        .add("location", "Lobby").build()).build()).execute().body().string();
        // Only the id is kept; the first two tests open the meeting by it.
        meetingId = new JsonParser().parse(created).getAsJsonObject().get("id").getAsString();
    }

    private MeetingRequestDetailsActivity openAs(String userId, String attendeeId, String meeting) {
        // Signs in the given user before the activity is built, so the screen is opened as that
        // user and attendee.
        backend.signInAs(userId, userId, attendeeId);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MeetingRequestDetailsActivity.class)
                .putExtra(context.getString(R.string.event_id), "ev-1")
                .putExtra(context.getString(R.string.event_name), "Example Conference")
                .putExtra(context.getString(R.string.event_timezone), "UTC")
                .putExtra("KEY_MEETING_ID", meeting);
        return Robolectric.buildActivity(MeetingRequestDetailsActivity.class, intent).setup().get();
    }


    @Test
    public void theInviteeAcceptsAPendingRequest() throws Exception {
        final MeetingRequestDetailsActivity activity = openAs("u-1", "at-1", meetingId);
        // meeting stays null until the details load, and every check below depends on it.
        TestBackend.waitUntil(() -> activity.meeting != null);
        assertEquals("Bob Brown", ((TextView) activity.findViewById(R.id.meetingDetailsPerson)).getText().toString());
        assertEquals("Lobby", ((TextView) activity.findViewById(R.id.meetingDetailsLocation)).getText().toString());
        // The invitee does not see the cancel button; that button belongs to the requester, as the
        // next test checks.
        assertEquals(View.GONE, activity.findViewById(R.id.meetingCancelBtn).getVisibility());

        activity.findViewById(R.id.meetingAcceptBtn).performClick();
        TestBackend.waitUntil(() -> "accepted".equals(activity.meeting.getStatus()));
        // Accepting sets RESULT_OK for the caller and hides the accept button.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(View.GONE, activity.findViewById(R.id.meetingAcceptBtn).getVisibility());
        // The stored status is read back as u-2, the requester, to show the change reached the
        // server and not only the local object.
        String stored = new OkHttpClient().newCall(new Request.Builder().url(backend.url + "api/meetings/" + meetingId)
                .header("X-User", "u-2").build()).execute().body().string();
        assertTrue(stored, stored.contains("\"accepted\""));
    }

    @Test
    public void theRequesterMayOnlyCancel() throws Exception {
        final MeetingRequestDetailsActivity activity = openAs("u-2", "at-2", meetingId);
        TestBackend.waitUntil(() -> activity.meeting != null);
        // For the requester both answering buttons are gone and only cancel shows.
        assertEquals(View.GONE, activity.findViewById(R.id.meetingAcceptBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.meetingDeclineBtn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meetingCancelBtn).getVisibility());

        activity.findViewById(R.id.meetingCancelBtn).performClick();
        // The wait ends once the loaded meeting carries the status cancelled.
        TestBackend.waitUntil(() -> "cancelled".equals(activity.meeting.getStatus()));
    }

    @Test
    public void anUnknownMeetingShowsTheServersMessage() throws Exception {
        final MeetingRequestDetailsActivity activity = openAs("u-1", "at-1", "no-such-meeting");
        // An id the server does not know produces a toast, and its text must contain that id,
        // carried through from the server's message.
        TestBackend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("no-such-meeting"));
        // With no meeting loaded, the accept button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.meetingAcceptBtn).getVisibility());
    }
}
