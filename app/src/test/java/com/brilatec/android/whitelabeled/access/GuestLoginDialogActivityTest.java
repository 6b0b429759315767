/*
 * Drives GuestLoginDialogActivity both directly and through a guest's taps on gated controls. The
 * tests check the prompt's title and sentence, and what follows once the guest signs in. Most
 * tests build a guest home with guestHome (stored configuration, event ev-1, the start screen's
 * guest button) and then tap a control. The screen that was tapped starts the dialog's intent, and
 * FromTheLauncher.start turns that intent into a running dialog. Sign-in is simulated by answering
 * the SignInActivity request with RESULT_OK and AUTH_USER_* extras. The shown field keeps the
 * latest home's controller so a test can close it between rounds.
 */
package com.brilatec.android.whitelabeled.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilatec.android.auth.signin.SignInActivity;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.start.StartActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaFromTheLauncherTest;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicBoolean;

import app.guest.session.ListenerRegistry;
import app.ui.fragments.EventDetailsActionsFragment;
import app.ui.actions.SessionDetailsFragment;
import app.navigation.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Signing in in the middle of a guest action, which is then replayed, and the new member being
 * registered as an attendee of the event on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginDialogActivityTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    @Test
    public void signingInReplaysTheGuestsActionAndRegistersTheAttendee() throws Exception {
        // The event id is stored before the dialog runs, because the attendee registration checked
        // at the end is looked up under ev-1.
        backend.loadConfiguration();
        NetworkUtils.saveEventId("ev-1", RuntimeEnvironment.getApplication());
        // This listener stands in for the deferred guest action. It records the boolean it is
        // called with, and the assertion below needs true.
        final AtomicBoolean replayed = new AtomicBoolean();
        ListenerRegistry.getInstance().listeners.add(on -> replayed.set(on));

        // GuestLoginLauncher.startLogin, as a gated action calls it.
        Intent intent = GuestLoginDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "bookmark sessions", true);
        // setup() runs create, start and resume, so the message text and the cancel button are in
        // place before they are checked.
        final GuestLoginDialogActivity activity = Robolectric.buildActivity(GuestLoginDialogActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.guest_login_message, "bookmark sessions"),
                ((TextView) activity.findViewById(R.id.guest_login_message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel).getVisibility());

        // The login button starts SignInActivity for a result. receiveResult then answers that
        // exact intent as a successful sign-in would.
        activity.findViewById(R.id.login_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent session = new Intent().putExtra("AUTH_USER_ID", "u-1").putExtra("AUTH_USER_USERNAME", "alice")
                .putExtra("AUTH_USER_EMAIL", "alice@example.org").putExtra("AUTH_USER_FULLNAME", "Alice Adams")
                .putExtra("AUTH_USER_TOKEN", "token-u-1");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, session);

        // After the result, the token is stored, the listener has run and left the registry, and
        // the dialog is finishing. Registration happens asynchronously, so attendee id "at-1" for
        // ev-1 is polled for rather than asserted at once.
        assertEquals("token-u-1", NetworkUtils.getUserToken(activity));
        assertTrue("the deferred action ran as the signed-in user", replayed.get());
        assertTrue(ListenerRegistry.getInstance().listeners.isEmpty());
        assertTrue(activity.isFinishing());
        AccessBackend.waitUntil(() -> "at-1".equals(NetworkUtils.getAttendeeId(activity, "ev-1")));
    }

    /** A guest from the start screen, as SplashActivity opens it for a signed-out user once it stored the app's event. */
    private HomeActivity guestHome() throws Exception {
        // The configuration and event id are set before the start screen is built. Its guest
        // button then starts the home, as it does for a signed-out user.
        backend.loadConfiguration();
        NetworkUtils.saveEventId("ev-1", RuntimeEnvironment.getApplication());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup().get();
        start.findViewById(R.id.guestModeTV).performClick();
        // The home is built from the intent the start screen started. Its controller is kept in
        // shown so a test can destroy it later.
        shown = Robolectric.buildActivity(HomeActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        return shown.get();
    }

    /**
     * Controller of the home most recently built by guestHome; null until guestHome has run.
     */
    private ActivityController<HomeActivity> shown;

    @Test
    public void aGuestsTapOnAGatedActionNamesItInTheTitleAndTheSentence() throws Exception {
        HomeActivity home = guestHome();

        // the home's agenda card: the add-to-my-agenda mark of its first session
        View screen = home.getWindow().getDecorView();
        // The agenda card fills in asynchronously, so the test polls for the mark. It scrolls the
        // mark into view and waits until it shows the add glyph, so the tap lands on a session not
        // yet bookmarked.
        String add = home.getString(R.string.ic_bookmark_add);
        AccessBackend.waitUntil(() -> screen.findViewById(R.id.add_to_my_agenda_icon) != null);
        View mark = screen.findViewById(R.id.add_to_my_agenda_icon);
        mark.requestRectangleOnScreen(new Rect(0, 0, mark.getWidth(), mark.getHeight()), true);
        AccessBackend.waitUntil(() -> AgendaBackend.shown(mark, add) != null);
        AgendaFromTheLauncherTest.tap(mark);
        // The tap does not show the prompt in place. It makes the home start an activity, and that
        // intent is taken and started as the dialog.
        GuestLoginDialogActivity dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(home).getNextStartedActivity());
        View prompt = dialog.getWindow().getDecorView();
        // The first string is the prompt's title; the second is its full sentence.
        assertNotNull(AgendaBackend.shown(prompt, "Add This Session To Your Agenda"));
        assertNotNull(AgendaBackend.shown(prompt, "Log in or create an account to add this session to your agenda."));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGuestsSavedItemsScannerAndRecommendedAgendaAreNamedAsPhrasesInThePrompt() throws Exception {
        // Called before guestHome, which loads the configuration this test then uses.
        FromTheLauncher.configure(backend, new String[]{"Recommended", "recommended_agenda"}, new String[0]);
        HomeActivity home = guestHome();
        // Each row holds the menu key, the expected title, and the phrase inside the sentence. For
        // example, "favorites" expects "Log in or create an account to view your saved items.".
        String[][] menuRows = {{"favorites", "View Your Saved Items", "view your saved items"},
                {"scanned_contacts", "Use The Scanner", "use the scanner"},
                {"recommended_agenda", "View Your Recommended Agenda", "view your recommended agenda"}};
        for (String[] row : menuRows) {
            Intent opened = FromTheLauncher.tapMenuRow(home, row[0]);
            // The menu row opens its own screen first, and that screen starts the dialog. The
            // unchecked cast lets any screen class be started as an Activity.
            Activity screen = FromTheLauncher.start((Class<Activity>) Class.forName(opened.getComponent().getClassName()), opened);
            GuestLoginDialogActivity dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(screen).getNextStartedActivity());
            View prompt = dialog.getWindow().getDecorView();
            // row[0] is the assertion message, so a failure names the menu row it came from.
            assertNotNull(row[0], AgendaBackend.shown(prompt, row[1]));
            assertNotNull(row[0], AgendaBackend.shown(prompt, "Log in or create an account to " + row[2] + "."));
        }
    }

    @Test
    public void aGuestsRatingOfASessionAndVoteOnItsQuestionAreNamedAsPhrasesInThePrompt() throws Exception {
        // the opening keynote has begun: its Q&A card shows on its screen
        JsonObject seed = AccessBackend.seed();
        // The first session's start time is changed, and the seed is served before guestHome. This
        // way the fetched and stored configuration both carry it.
        seed.getAsJsonArray("sessions").get(0).getAsJsonObject().addProperty("start_date", "2026-01-01T09:30:00.000+02:00");
        backend.serve(seed);
        HomeActivity home = guestHome();
        SessionDetailsTabActivity session = AgendaFromTheLauncherTest.openingKeynoteFrom(home);
        // A one-element array lets the lambda keep the fragment it finds. The wait lasts until the
        // fragment exists and has both its ratingBar and session set.
        SessionDetailsFragment[] details = new SessionDetailsFragment[1];
        AccessBackend.waitUntil(() -> (details[0] = AgendaBackend.find(session.getSupportFragmentManager(), SessionDetailsFragment.class)) != null
                && details[0].ratingBar != null && details[0].session != null);
        RatingBar stars = details[0].ratingBar;
        // The stars are scrolled into view, and the test waits until they are shown with a visible
        // rectangle before tapping.
        stars.requestRectangleOnScreen(new Rect(0, 0, stars.getWidth(), stars.getHeight()), true);
        AccessBackend.waitUntil(() -> stars.isShown() && stars.getGlobalVisibleRect(new Rect()));
        AgendaFromTheLauncherTest.tap(stars);
        GuestLoginDialogActivity dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(session).getNextStartedActivity());
        View prompt = dialog.getWindow().getDecorView();
        assertNotNull(AgendaBackend.shown(prompt, "Rate This Session"));
        assertNotNull(AgendaBackend.shown(prompt, "Log in or create an account to rate this session."));

        // the session's Q&A card: the vote on its question
        AgendaFromTheLauncherTest.tap(AgendaFromTheLauncherTest.voteOnTheQnACard(session));
        dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(session).getNextStartedActivity());
        assertNotNull(AgendaBackend.shown(dialog.getWindow().getDecorView(), "Log in or create an account to vote on this question."));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGuestsScanNotesAndMeetTilesPromptAndOpenTheirScreensOnceSignedIn() throws Exception {
        // The test starts from the seed's own values and adds three quick actions. Assigning it as
        // app.values replaces the stored values as a whole, so the seed's other entries must be
        // carried in this copy.
        JsonObject values = AccessBackend.seed().getAsJsonObject("applications").getAsJsonObject("default")
                .getAsJsonObject("preferences").getAsJsonObject("app").getAsJsonObject("values");
        values.add("quick_actions", new JsonParser().parse("[{\"name\": \"Scan\", \"type\": \"qr_scanner\", \"icon\": \"q\"},"
                + " {\"name\": \"Notes\", \"type\": \"note_taking\", \"icon\": \"n\"}, {\"name\": \"Meet\", \"type\": \"schedule_meeting\", \"icon\": \"m\"}]"));
        backend.app.add("values", values);
        // Each tile holds the label on the tile, the string that fills the prompt's sentence, and
        // the screen expected after sign-in.
        Object[][] tiles = {{"Scan", R.string.qr_scanner, QrReaderActivity.class}, {"Notes", R.string.note_taking, NoteListActivity.class},
                {"Meet", R.string.schedule_meeting, AttendeeSelectListActivity.class}};
        for (Object[] tile : tiles) {
            // signed out again: a guest from the start screen
            BrilatecApplication.instance.logout();
            HomeActivity home = guestHome();
            EventDetailsActionsFragment[] actions = new EventDetailsActionsFragment[1];
            // The wait lasts until the actions row has all five children, not just until the
            // fragment exists, so the label lookup below can find its tile.
            AccessBackend.waitUntil(() -> (actions[0] = AgendaBackend.find(home.getSupportFragmentManager(), EventDetailsActionsFragment.class)) != null
                    && actions[0].actionsLayout != null && actions[0].actionsLayout.getChildCount() == 5);
            View row = actions[0].actionsLayout;
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            AccessBackend.waitUntil(() -> AgendaBackend.shown(row, (String) tile[0]) != null);
            // The label's parent is the tapped view, since the label alone is only text inside the
            // tile.
            AgendaFromTheLauncherTest.tap((View) AgendaBackend.shown(row, (String) tile[0]).getParent());
            GuestLoginDialogActivity dialog = FromTheLauncher.start(GuestLoginDialogActivity.class, shadowOf(home).getNextStartedActivity());
            // The sentence is built from the same format as the dialog. For example, the "Scan"
            // tile fills it with R.string.qr_scanner.
            String sentence = home.getString(R.string.guest_login_message, home.getString((Integer) tile[1]));
            assertNotNull(AgendaBackend.shown(dialog.getWindow().getDecorView(), sentence));

            // This result carries only id, username and token. That is enough for the replayed
            // action to make the home start the tile's screen.
            dialog.findViewById(R.id.login_btn).performClick();
            Intent signIn = shadowOf(dialog).getNextStartedActivityForResult().intent;
            shadowOf(dialog).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("AUTH_USER_ID", "u-1")
                    .putExtra("AUTH_USER_USERNAME", "alice").putExtra("AUTH_USER_TOKEN", "token-u-1"));
            // the tile's screen opens as the signed-in user
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) tile[2]).getName(), opened.getComponent().getClassName());
            assertNotNull(FromTheLauncher.start((Class<Activity>) tile[2], opened));
            // the home closes, so its profile check cannot sign Alice in again in the next round
            shown.pause().stop().destroy();
        }
    }
}
