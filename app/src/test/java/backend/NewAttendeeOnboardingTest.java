/*
 * Runs the onboarding for a user who signs up in the @Before step. There, the id is pulled out of
 * the sign-up answer, and the user, token and event ev-1 are stored where the app reads them.
 * ScreenHolder also gets a DefaultOnboardingProvider as its onboarding source. The test drives the
 * pager: it fills the title, advances to the interests page, picks the third interest and advances
 * again, waiting for each page change. The result is checked on the server by finding this user's
 * attendee for ev-1 and looking for the chosen interest.
 */
package backend;

import static backend.BackendRule.waitUntil;
import static com.brilatec.android.onboarding.OnboardingTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingActivity;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The onboarding for a new user: Nia has just signed up and is no attendee of ev-1 yet; the onboarding
 * registers her (the app's RSVP, status 3), finds the attendee the stand-in made and saves the
 * interest she picks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAttendeeOnboardingTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Server-assigned user id. It is set by signUpNia and reused in the stored user, the token and
     * the attendee lookup.
     */
    String nia;

    @Before
    public void signUpNia() throws Exception {
        // Sent with an empty X-User because no user exists yet. %40 is the form encoding of "@",
        // matching the email stored below.
        String user = backend.send("", "POST", "users/sign_up", "first_name=Nia&last_name=New&username=nia&email=nia%40example.org&password=nnnnnn");
        // Keeps only the captured id; a body of {"id":"abc"} gives abc. The greedy leading .*
        // means that with several "id" keys the last one is taken. With no match, replaceAll
        // returns the body unchanged.
        nia = user.replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        Context context = RuntimeEnvironment.getApplication();
        User signedIn = new User(nia, "Nia New", "nia", "");
        signedIn.setEmail("nia@example.org");
        NetworkUtils.storeUser(signedIn, context);
        // The token is "token-" followed by the user id, the same shape the other tests store for
        // seeded users.
        NetworkUtils.saveUserToken("token-" + nia, context);
        NetworkUtils.saveEventId("ev-1", context);
        // Set before the test builds OnboardingActivity, so the screen finds its onboarding source
        // already in place.
        ScreenHolder.onboardingSource = new DefaultOnboardingProvider(context);
    }

    @Test
    public void aNewUsersOnboardingFindsHerAttendeeAndSavesHerInterest() throws Exception {
        final OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().visible().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // The first page counts as ready once the email field shows the stored user's email; field
        // looks the input up by name.
        waitUntil(() -> "nia@example.org".equals(field(activity, "email").getText().toString()));
        field(activity, "title").setText("Buyer");
        // The action button moves the pager to page 1; the wait holds until it has.
        activity.findViewById(R.id.actionBtn).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);

        // the interests page lists the event's skills and interests (Java, Design, Cloud, Startups), no error
        final RecyclerView list = activity.interestsFragment.getView().findViewById(R.id.listView);
        // Four items are the event's skills and interests. A visible list, rather than an error
        // state, is part of the condition.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getVisibility() == View.VISIBLE);
        // Laying the list out creates its view holders, without which position 2 has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the third item, expected to be "Cloud".
        View cloud = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Cloud", ((TextView) cloud).getText().toString());
        assertTrue(cloud.getHeight() > 0);
        cloud.performClick();
        // After the pick, the action button saves the interests and moves to page 2.
        activity.findViewById(R.id.actionBtn).performClick();
        waitUntil(() -> pager.getCurrentItem() == 2);

        String attendee = backend.getAs(nia, "attendees/find_attendee?user_id=" + nia + "&event_id=ev-1");
        // The exact JSON fragment requires "Cloud", with id sk-3, to be the only interest saved.
        assertTrue(attendee, attendee.contains("\"interests\":[{\"id\":\"sk-3\",\"name\":\"Cloud\"}]"));
    }
}
