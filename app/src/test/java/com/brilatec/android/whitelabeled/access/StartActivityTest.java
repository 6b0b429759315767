/*
 * Exercises StartActivity in two settings: a single-event app, with the screen built directly, and
 * a multi-event app, reached from SplashActivity. Sign-in is simulated by answering the
 * SignInActivity request with RESULT_OK and AUTH_USER_* extras, which StartActivity stores as the
 * current user and token. In the multi-event app the next screen is EventsListActivity. Its name
 * holder shows the signed-in user's full name and stays empty for a guest.
 */
package com.brilatec.android.whitelabeled.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.auth.signin.SignInActivity;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;
import com.google.gson.JsonPrimitive;
import com.brilatec.android.whitelabeled.start.StartActivity;

import app.navigation.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Continuing as a guest and the start screen's side of signing in and up (storing the session it gets back),
 * and the events list reached from them in a multi-event app: the events list shows the user's initial.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    /**
     * Each call loads the configuration again, so it reflects whatever the test set on the rule
     * before.
     */
    private StartActivity open() throws Exception {
        backend.loadConfiguration();
        // SplashActivity.goToLogin starts it for result 16 with a plain intent.
        return Robolectric.buildActivity(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)).setup().get();
    }

    @Test
    public void guestModeRemembersTheGuestAndOpensHome() throws Exception {
        StartActivity activity = open();
        View guest = activity.findViewById(R.id.guestModeTV);
        assertEquals("features.enabled.guest_mode is on in the seed", View.VISIBLE, guest.getVisibility());
        guest.performClick();

        // Guest mode is remembered as isGuest in the "user-session" preferences before the home is
        // started.
        assertTrue(activity.getSharedPreferences("user-session", Activity.MODE_PRIVATE).getBoolean("isGuest", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSessionFromSignInIsStored() throws Exception {
        StartActivity activity = open();
        activity.findViewById(R.id.loginBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is pinned at 1000, and receiveResult below answers that same request.
        assertEquals(1000, started.requestCode);

        Intent session = new Intent().putExtra("AUTH_USER_ID", "u-2").putExtra("AUTH_USER_USERNAME", "bob")
                .putExtra("AUTH_USER_EMAIL", "bob@example.org").putExtra("AUTH_USER_FULLNAME", "Bob Brown")
                .putExtra("AUTH_USER_TOKEN", "token-u-2");
        // receiveResult delivers the result as if SignInActivity had finished. StartActivity then
        // stores the session from the extras.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, session);

        assertEquals("token-u-2", NetworkUtils.getUserToken(activity));
        assertEquals("u-2", NetworkUtils.getCurrentUser(activity).getId());
    }

    /** From the launcher of a multi-event app ("multiple_public") to the start screen. */
    private StartActivity launchMultiEventApp() throws Exception {
        // home "multiple_public" routes to the events list. Onboarding and networking tags are
        // turned off, and the test then expects no screen between StartActivity and the list.
        backend.authFlow.add("home", new JsonPrimitive("multiple_public"));
        backend.authFlow.add("show_onboarding", new JsonPrimitive(false));
        backend.authFlow.add("show_networking_tags", new JsonPrimitive(false));
        backend.serveConfiguration();
        // The same order as the e-mail link test: serve for the splash's fetch first, then store
        // the one-language copy.
        backend.loadOneLanguageConfiguration();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(StartActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static EventsListActivity openEventsList(Activity from) {
        // This consumes the start screen's next started activity and checks it is the events list
        // before building it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EventsListActivity.class.getName(), next.getComponent().getClassName());
        EventsListActivity list = Robolectric.buildActivity(EventsListActivity.class, next).setup().get();
        // Idling the main looper runs the work the list posted, so its views are filled and laid
        // out before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void aSignedInUserOfAMultiEventAppSeesTheEventsListWithTheirName() throws Exception {
        StartActivity activity = launchMultiEventApp();
        activity.findViewById(R.id.loginBtn).performClick();
        Intent session = new Intent().putExtra("AUTH_USER_ID", "u-2").putExtra("AUTH_USER_USERNAME", "bob")
                .putExtra("AUTH_USER_EMAIL", "bob@example.org").putExtra("AUTH_USER_FULLNAME", "Bob Brown")
                .putExtra("AUTH_USER_TOKEN", "token-u-2");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, session);

        EventsListActivity list = openEventsList(activity);
        TextView name = list.findViewById(R.id.nameHolder);
        assertEquals(View.VISIBLE, name.getVisibility());
        // A positive height shows the name was laid out, not just set.
        assertTrue(name.getHeight() > 0);
        assertEquals("Bob Brown", name.getText().toString());
        // The holder shows the full name, and the user image is gone.
        assertEquals(View.GONE, list.findViewById(R.id.userImage).getVisibility());
    }

    @Test
    public void aGuestOfAMultiEventAppSeesTheEventsList() throws Exception {
        StartActivity activity = launchMultiEventApp();
        activity.findViewById(R.id.guestModeTV).performClick();

        EventsListActivity list = openEventsList(activity);
        TextView name = list.findViewById(R.id.nameHolder);
        assertEquals(View.VISIBLE, name.getVisibility());
        // A guest has no name, so the holder is visible but its text is empty.
        assertEquals("", name.getText().toString());
    }
}
