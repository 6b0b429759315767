/*
 * Runs the networking-tags screen through both of its entries against the AccessBackend rule. The
 * first entry is after a sign-in that starts at the splash and passes through the start screen's
 * login result; the second is edit mode for an event with a stored attendee id. Requests finish in
 * the background, so each step that waits on the backend is followed by idle(), and the tags are
 * read from the AttendeeTagView only after that.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.navigation.NetworkUtils;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.OnBoardingTagsActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.start.StartActivity;
import com.google.gson.JsonPrimitive;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.widget.AttendeeTagView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pick my networking tags after signing in (auth.show_networking_tags), and in edit mode
 * (edit_option), as the profile opens it: the event's attendee tags come from the backend
 * stand-in and the save returns is_tags_edited.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTagsTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    /**
     * Stores a user and token directly, as a finished sign-in would, so edit mode starts signed
     * in.
     */
    private static void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "alice", ""), context);
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    /**
     * Idles the main looper 40 times with 50 ms sleeps, giving background answers time to arrive
     * and their callbacks time to run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void afterSignInTheTagsScreenSavesMyTagsAndOpensTheHome() throws Exception {
        // Onboarding is switched off in the auth flow before the configuration is served, so the
        // login result leads to the tags screen.
        backend.authFlow.add("show_onboarding", new JsonPrimitive(false));
        backend.serveConfiguration();
        backend.loadOneLanguageConfiguration();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start screen is built from the intent the splash started, so it gets whatever extras
        // the splash passes.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        start.findViewById(R.id.loginBtn).performClick();
        // what SignInActivity hands back for Bob
        Intent session = new Intent().putExtra("AUTH_USER_ID", "u-2").putExtra("AUTH_USER_USERNAME", "bob")
                .putExtra("AUTH_USER_EMAIL", "bob@example.org").putExtra("AUTH_USER_FULLNAME", "Bob Brown")
                .putExtra("AUTH_USER_TOKEN", "token-u-2");
        // The result is delivered against the login request's own intent, so the start screen's
        // result handling matches it to that request.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK, session);

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(OnBoardingTagsActivity.class.getName(), next.getComponent().getClassName());
        OnBoardingTagsActivity activity = Robolectric.buildActivity(OnBoardingTagsActivity.class, next).setup().get();
        idle();
        AttendeeTagView tags = activity.findViewById(R.id.tags);
        assertEquals("Investor", tags.getTags().get(0).getName());
        // The skip option is visible in the sign-in flow; edit mode hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_text_view).getVisibility());

        activity.findViewById(R.id.apply_textview).performClick();
        idle();
        // Saving in the sign-in flow moves on to the home instead of closing the screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editModeListsTheEventsTagsAndSaves() throws Exception {
        signIn();
        Context context = RuntimeEnvironment.getApplication();
        // the attendee id the event home stores for the signed-in user
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
        Intent intent = new Intent(context, OnBoardingTagsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        intent.putExtra("edit_option", true);
        OnBoardingTagsActivity activity = Robolectric.buildActivity(OnBoardingTagsActivity.class, intent).setup().get();
        idle();

        AttendeeTagView tags = activity.findViewById(R.id.tags);
        // Exactly one tag is listed, the only one the event has.
        assertEquals(1, tags.getTags().size());
        assertEquals("Investor", tags.getTags().get(0).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.skip_text_view).getVisibility());

        activity.findViewById(R.id.apply_textview).performClick();
        idle();
        // In edit mode, saving finishes the screen with RESULT_OK for the caller that opened it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
