/*
 * Every test opens the picker through open(), which passes ev-1 and the quick-actions flag and
 * drives the activity to resumed. The screen then loads attendees from the server the rule starts,
 * and the tests poll the adapter count until the four expected rows are there. The search test
 * relies on the screen debouncing its input by 500 ms, so it sleeps past that window both before
 * and after typing. The offline test stops the server before the activity is built, so the very
 * first load fails.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeselection;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.attendee.list.Attendee;
import app.ids.ViewIds;
import backend.BackendRule;
import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The attendee picker (opened by the home quick actions and the threads list with "KEY_EVENT_ID")
 * lists the event's attendees from the backend stand-in, narrows them by the search text, hands the
 * tapped one back as "KEY_ATTENDEE", and shows the offline view when the server is unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeSelectListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static ActivityController<AttendeeSelectListActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeSelectListActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_FROM_QUICK_ACTIONS", true);
        return Robolectric.buildActivity(AttendeeSelectListActivity.class, intent).setup();
    }

    @Test
    public void aTappedAttendeeIsHandedBackToTheCaller() throws Exception {
        Activity activity = open().get();
        final RecyclerView list = activity.findViewById(ViewIds.attendeesRecyclerView);
        // Four attendees are expected in the unfiltered list for ev-1; the search test below
        // starts from the same count.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        // Layout is forced so view holders exist; findViewHolderForAdapterPosition returns null
        // for a position with no laid-out view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // A tap must finish the picker with RESULT_OK rather than open another screen.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The parcel under KEY_ATTENDEE must carry the first row's attendee id, its user id and
        // its messaging flag, so a caller gets all three from the result alone.
        Attendee picked = shadowOf(activity).getResultIntent().getParcelableExtra("KEY_ATTENDEE");
        assertEquals("at-1", picked.getId());
        assertEquals("u-1", picked.getUserId());
        assertTrue(picked.isPrivateMessagingEnabled());
    }

    @Test
    public void theSearchTextNarrowsTheList() throws Exception {
        Activity activity = open().get();
        final RecyclerView list = activity.findViewById(ViewIds.attendeesRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        Thread.sleep(600); // the search box's initial empty text passes the 500 ms debounce (and is skipped) before typing

        // The search field is reached through the search icon, as a user reaches it, before its
        // text is set.
        activity.findViewById(ViewIds.searchIcon).performClick();
        ((EditText) activity.findViewById(ViewIds.searchBar)).setText("carol");
        // Sleeping 600 ms lets the 500 ms debounce fire for "carol"; the poll then waits for the
        // filtered load to leave a single row.
        Thread.sleep(600);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnreachableServerShowsTheOfflineView() throws Exception {
        // Stopping the server by its URL before the activity exists makes the first request fail.
        BackendServer.stop(backend.url);
        Activity activity = open().get();
        final View offline = activity.findViewById(ViewIds.noInternetViewContainer);
        waitUntil(() -> offline.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, offline.getVisibility());
        // On failure the picker stays open with the offline view instead of finishing.
        assertFalse(activity.isFinishing());
    }
}
