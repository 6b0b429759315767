/*
 * Writes the attendee id straight into the "user-session" preferences under "KEY_ATTENDEE_ID"
 * before each test. The activity is then built from newIntent with only the event id, so the
 * screen has to take the attendee from those preferences. Both tests poll with waitUntil because
 * the matches arrive from the server asynchronously. The second test stops the server first and
 * expects the error message shown and the progress bar gone.
 */
package com.brilatec.android.whitelabeled.attendees.attendeesrecommended;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import backend.BackendRule;
import backend.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The matches popup, opened as the home screen opens it (RecommendedAttendeesPreviewActivity
 * .Companion.newIntent), for the signed-in attendee kept under "KEY_ATTENDEE_ID": their best
 * matches from the backend stand-in with the score as a percentage; without reachable server it
 * says the data could not be loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedAttendeesPreviewActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startBackend() throws Exception {
        // commit() writes synchronously and returns only after the change is stored, so the value
        // is in place before open() builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("user-session", Context.MODE_PRIVATE)
                .edit().putString("KEY_ATTENDEE_ID", "at-1").commit();
    }

    private static Activity open() {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(RecommendedAttendeesPreviewActivity.class,
                RecommendedAttendeesPreviewActivity.Companion.newIntent(context, "ev-1")).setup().get();
    }

    @Test
    public void theBestMatchesAreShownWithTheirScore() throws Exception {
        Activity activity = open();
        final LinearLayout list = activity.findViewById(ViewIds.recommendedDataStateView);
        // The cards are added as direct children of a LinearLayout, not a RecyclerView, so
        // getChildCount counts cards and no forced layout is needed.
        waitUntil(() -> list.getChildCount() > 0);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Bob Brown", ((TextView) first.findViewById(ViewIds.name)).getText().toString());
        // Title and company are joined here without a space before the newline, unlike the profile
        // header in OtherAttendeeActivityTest.
        assertEquals("Designer\n@ Globex", ((TextView) first.findViewById(ViewIds.title)).getText().toString());
        // The score is compared as a string, so any change in its formatting, such as decimals or
        // a space before the % sign, fails this check.
        assertEquals("50%", ((TextView) first.findViewById(ViewIds.progress)).getText().toString());

        activity.findViewById(ViewIds.closeBtn).performClick();
        // The close button finishes the popup rather than navigating elsewhere.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerIsReported() throws Exception {
        BackendServer.stop(backend.url);
        Activity activity = open();
        final View error = activity.findViewById(ViewIds.errorMessage);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // With the error shown, the progress bar must be gone, so a failed load also ends the
        // loading state.
        assertEquals(View.GONE, activity.findViewById(ViewIds.progressBar).getVisibility());
    }
}
