/*
 * Covers each screen shown before sign-in. Most are built directly with the plain intent
 * SplashActivity would give them, and one run goes from SplashActivity itself through to the
 * e-mailed link. The rule's authFlow and app are filled before loading, so the stored
 * configuration picks the route, for example login_method "email". Checks against the backend run
 * asynchronously, so outcomes are awaited with waitUntil rather than asserted right after a click.
 * The link tests hand the app an ACTION_VIEW intent with temp_token and email parameters: a known
 * token signs in, and a wrong one leaves storage without a token.
 */
package com.brilatec.android.whitelabeled.access;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EmailLoginSplashActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.LanguageActivity;
import com.brilatec.android.whitelabeled.activities.LoginEmailActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.activities.TourGuideActivity;
import com.brilatec.android.whitelabeled.start.StartActivity;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import app.navigation.NetworkUtils;
import core.locale.LocaleHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens SplashActivity opens before anyone is signed in: the language choice (when the
 * app has more than one), the intro tour and the log-in by magic-link e-mail when the login
 * method is not "public": the address is checked against the event's attendees, then the link is
 * requested, on the backend stand-in; the e-mail's link signs the user in and goes on to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRouteScreensTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    @Test
    public void choosingALanguageStoresItAndGoesOnToLogin() throws Exception {
        backend.loadConfiguration();
        // SplashActivity.routeUser: localization ["en", "ar"] in the seed.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // The view argument can be null here. Position 1 picks the second language, which is why
        // "ar" is expected below.
        list.performItemClick(null, 1, 1);

        assertEquals("ar", LocaleHelper.getLanguage(activity));
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTourPagesThroughTheConfiguredItemsThenStarts() throws Exception {
        // show_tour and the two tour_items must be set before loadConfiguration; the pager's page
        // count follows the number of items.
        backend.authFlow.add("show_tour", new JsonPrimitive(true));
        backend.app.add("tour_items", new JsonParser().parse("[{\"image_name\":\"tour-agenda\",\"title\":\"Plan your day\",\"subtitle\":\"Bookmark sessions\"},"
                + "{\"image_name\":\"tour-messaging\",\"title\":\"Meet people\",\"subtitle\":\"Message attendees\"}]"));
        backend.loadConfiguration();
        TourGuideActivity activity = Robolectric.buildActivity(TourGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TourGuideActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        Button next = activity.findViewById(R.id.next);
        assertEquals(2, pager.getAdapter().getCount());

        // On the last page, the next button's text becomes tour_done. A further click starts
        // StartActivity instead of paging.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.tour_done), next.getText().toString());
        next.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailLoginOpensTheMagicLinkScreen() throws Exception {
        backend.authFlow.add("login_method", new JsonPrimitive("email"));
        backend.loadConfiguration();
        EmailLoginSplashActivity activity = Robolectric.buildActivity(EmailLoginSplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailLoginSplashActivity.class)).setup().get();
        // The magic-link screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        activity.findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aRegisteredEmailGetsALoginLinkAndAnUnknownOneIsTurnedAway() throws Exception {
        backend.authFlow.add("login_method", new JsonPrimitive("email"));
        backend.loadConfiguration();
        // The address is checked against the attendees of the stored event, so ev-1 must be stored
        // before submitting.
        NetworkUtils.saveEventId("ev-1", RuntimeEnvironment.getApplication());
        final LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginEmailActivity.class)).setup().get();
        final TextView message = activity.findViewById(R.id.msg);

        ((TextView) activity.findViewById(R.id.mail)).setText("nobody@example.org");
        activity.findViewById(R.id.submit).performClick();
        AccessBackend.waitUntil(() -> activity.findViewById(R.id.msg_layout).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.email_check_fail_msg, activity.getString(R.string.app_name)), message.getText().toString());

        activity.findViewById(R.id.resend).performClick();
        ((TextView) activity.findViewById(R.id.mail)).setText(" alice@example.org ");
        activity.findViewById(R.id.submit).performClick();
        AccessBackend.waitUntil(() -> activity.getString(R.string.email_check_sucess_msg).equals(message.getText().toString()));
    }

    @Test
    public void theEmailedLinkSignsInAndOpensTheHome() throws Exception {
        backend.authFlow.add("login_method", new JsonPrimitive("email"));
        backend.authFlow.add("show_onboarding", new JsonPrimitive(false));
        backend.authFlow.add("show_networking_tags", new JsonPrimitive(false));
        // serveConfiguration must come first, so the splash's own fetch gets the e-mail route.
        // loadOneLanguageConfiguration then stores the same edits locally with a single language
        // and no current user.
        backend.serveConfiguration();
        backend.loadOneLanguageConfiguration();
        // setup() lets the splash route right away; its next started activity is the e-mail entry
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        EmailLoginSplashActivity entry = Robolectric.buildActivity(EmailLoginSplashActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        entry.findViewById(R.id.loginBtn).performClick();
        final LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class, shadowOf(entry).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) login.findViewById(R.id.mail)).setText("alice@example.org");
        login.findViewById(R.id.submit).performClick();
        AccessBackend.waitUntil(() -> login.getString(R.string.email_check_sucess_msg).equals(((TextView) login.findViewById(R.id.msg)).getText().toString()));

        // the e-mail's link (the stand-in's temporary token for Alice) opens the app
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.service.example/magic-link?temp_token=magic-u-1&email=alice%40example.org"));
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setClassName(target.packageName, target.name);
        final EmailLoginSplashActivity opened = Robolectric.buildActivity(EmailLoginSplashActivity.class, link).setup().get();
        // The token exchange is asynchronous. peek waits without consuming the intent, so
        // getNextStartedActivity below still returns it.
        AccessBackend.waitUntil(() -> shadowOf(opened).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        // The stored token and display name come from the backend's answer, not from the link.
        assertEquals("token-u-1", NetworkUtils.getUserToken(opened));
        assertEquals("Alice Adams", NetworkUtils.getCurrentUser(opened).getDisplayName());
    }

    @Test
    public void aWrongLinkLeavesTheUserSignedOut() throws Exception {
        backend.authFlow.add("login_method", new JsonPrimitive("email"));
        backend.loadOneLanguageConfiguration();
        // This intent names EmailLoginSplashActivity directly instead of resolving it. The backend
        // rejects the token "stale", so only a toast appears: nothing starts and no token is
        // stored.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.service.example/magic-link?temp_token=stale&email=alice%40example.org"),
                RuntimeEnvironment.getApplication(), EmailLoginSplashActivity.class);
        final EmailLoginSplashActivity opened = Robolectric.buildActivity(EmailLoginSplashActivity.class, link).setup().get();
        AccessBackend.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(opened.getString(R.string.email_login_link_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(opened).getNextStartedActivity());
        assertEquals(null, NetworkUtils.getUserToken(opened));
    }
}
