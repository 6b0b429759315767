/*
 * Each test saves a session for attendee at-1 in ev-1, initialises the configuration singleton,
 * and opens OtherAttendeeActivity for one user id through open. The screen then loads that user's
 * profile from the server the rule starts, so every assertion follows a waitUntil poll on a view
 * that changes only once the load lands. The three user ids cover three cases: a known attendee,
 * one whose profile does not allow messaging, and one the server does not know. The bookmark test
 * also reads AttendeeRepository afterwards, so the bookmark must be stored and not only shown on
 * the checkbox.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.attendee.model.AttendeeRepository;
import app.ids.ViewIds;
import app.navigation.NetworkUtils;
import backend.BackendRule;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another attendee's profile and bookmarking them there, opened as the feed, comments
 * and exhibitor members open it (OtherAttendeeActivity.Companion.createIntent) by Alice (at-1) in
 * event ev-1: Bob's header, the interest they share, and the bookmark kept by the backend
 * stand-in; messaging is offered only to attendees who allow it; an unknown user gives the error
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAttendeeActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Set in startBackend before each test and read by open.
     */
    private Context context;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
        // AppConfiguration is a process-wide singleton; init() runs before any activity is built,
        // so the screen is created against a loaded configuration.
        AppConfiguration.getInstance().init();
    }

    /**
     * setup() takes the activity through create, start and resume before returning it, so views
     * can be looked up at once even though the profile load may still be pending.
     */
    private Activity open(String userId) {
        return Robolectric.buildActivity(OtherAttendeeActivity.class,
                OtherAttendeeActivity.Companion.createIntent(context, "ev-1", userId, "")).setup().get();
    }

    @Test
    public void anAttendeesProfileShowsWhatWeShareAndCanBeBookmarked() throws Exception {
        Activity activity = open("u-2");
        final TextView name = activity.findViewById(ViewIds.attendeeNameExpanded);
        final ViewGroup interests = activity.findViewById(ViewIds.mutualInterestsView);
        // The name and the mutual-interest rows may be filled at different moments, so the poll
        // waits for both before any assertion reads them.
        waitUntil(() -> "Bob Brown".contentEquals(name.getText()) && interests.getChildCount() > 0);

        assertEquals("Bob Brown", name.getText().toString());
        // The expected title has a space before the newline and "@ " after it; the
        // recommended-matches card in its own test is expected without that space.
        assertEquals("Designer \n@ Globex", ((TextView) activity.findViewById(ViewIds.attendeeTitleExpanded)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.mutualsView).getVisibility());

        final CheckBox bookmark = activity.findViewById(ViewIds.bookmarkBtn);
        bookmark.performClick();
        // The poll waits until the checkbox is visible and checked together before the state is
        // asserted.
        waitUntil(() -> bookmark.getVisibility() == View.VISIBLE && bookmark.isChecked());

        assertTrue(bookmark.isChecked());
        // The profile is opened by user id u-2, but the bookmark is looked up by attendee id at-2
        // and type "Attendee", blocking for the single result, so the check reaches past the view
        // to the repository.
        assertTrue(AttendeeRepository.Companion.getRepository(context).isBookmarked("at-2", "Attendee").blockingGet());
    }

    @Test
    public void messagingIsOfferedOnlyToThoseWhoAllowIt() throws Exception {
        Activity activity = open("u-3");
        final TextView name = activity.findViewById(ViewIds.attendeeNameExpanded);
        waitUntil(() -> "Carol Clark".contentEquals(name.getText()));

        assertEquals("Send message", ((TextView) activity.findViewById(ViewIds.primaryActionText)).getText().toString());
        // The messaging button keeps its label but is disabled for this user, so it is offered as
        // unavailable rather than hidden.
        assertFalse(activity.findViewById(ViewIds.primaryActionBtn).isEnabled());
        assertEquals("Schedule meeting", ((TextView) activity.findViewById(ViewIds.secondaryActionText)).getText().toString());
        // Scheduling a meeting stays enabled for the same user, so only messaging depends on the
        // user allowing it.
        assertTrue(activity.findViewById(ViewIds.secondaryActionBtn).isEnabled());
    }

    @Test
    public void anUnknownUserShowsTheErrorState() throws Exception {
        Activity activity = open("u-nobody");
        final View error = activity.findViewById(ViewIds.errorStateView);
        // An unknown user id must end in the visible error view; the poll waits for it because the
        // failure also arrives asynchronously.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The about section stays gone, so no partial profile is shown beside the error.
        assertEquals(View.GONE, activity.findViewById(ViewIds.aboutView).getVisibility());
    }
}
