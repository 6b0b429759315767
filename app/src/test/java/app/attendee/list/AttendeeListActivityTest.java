/*
 * Robolectric tests drive AttendeeListActivity against a local server that BackendRule holds.
 * Before each test the user token, event id and attendee id are saved through NetworkUtils, so the
 * screen opens as a signed-in attendee of event ev-1. Each test builds the activity from the same
 * createIntent call and polls with waitUntil until the asynchronous loads fill the lists. Only
 * then does it check adapter contents, row text and view visibility.
 */
package app.attendee.list;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend.shown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.ids.ViewIds;
import com.brilatec.android.elaraby.R;
import app.navigation.NetworkUtils;
import backend.BackendRule;
import backend.BackendServer;

import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListActivity;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The attendee directory, opened as the home screen opens it (AttendeeListActivity.Companion
 * .createIntent with the event and the source), lists the event's attendees from the backend
 * stand-in; a skill chosen on the filter screen lays the matching attendees over the list and
 * shows the filter tag; clearing the filters takes the results away.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // The event id saved here, ev-1, matches the one passed to every intent, and the attendee
        // id is stored under that event.
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
    }

    /**
     * Counts only adapter entries of one ViewState subtype, so entries of other kinds don't change
     * the total; the list's adapter must be an AttendeeListAdapter or the cast throws.
     */
    private static int rows(RecyclerView list, Class<?> type) {
        int count = 0;
        for (ViewState state : ((AttendeeListAdapter) list.getAdapter()).getAttendees()) {
            if (type.isInstance(state)) count++;
        }
        return count;
    }

    @Test
    public void listsTheAttendeesAndFiltersThemBySkill() throws Exception {
        Intent intent = AttendeeListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ev-1", "Home");
        Activity activity = Robolectric.buildActivity(AttendeeListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(ViewIds.attendeesRecyclerView);
        // Waits for the asynchronous load; the assertEquals that follows checks the same count
        // directly.
        waitUntil(() -> rows(list, ViewState.DataAttendee.class) == 4);
        assertEquals(4, rows(list, ViewState.DataAttendee.class));
        // the directory's rows are laid out under the search bar
        waitUntil(() -> shown(list, "Bob Brown") != null);

        // The fragment is found by its simple class name used as its tag.
        AttendeeListFragment fragment = (AttendeeListFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(AttendeeListFragment.class.getSimpleName());
        ArrayList<SkillAndInterestModel> skills = new ArrayList<>();
        skills.add(new SkillAndInterestModel("sk-2", "Design", true, false));
        Intent result = new Intent().putParcelableArrayListExtra("DATA_SELECTED_SKILLS", skills)
                .putParcelableArrayListExtra("DATA_SELECTED_INTERESTS", new ArrayList<SkillAndInterestModel>());
        // Calls onActivityResult directly with a result shaped like the filter screen's (one
        // selected skill, sk-2, and an empty interest list) instead of opening that screen.
        fragment.onActivityResult(AttendeeListFragment.REQUEST_FILTER, Activity.RESULT_OK, result);

        // Filter results go to their own RecyclerView, apart from the directory list counted
        // above.
        final RecyclerView results = activity.findViewById(ViewIds.searchDataStateView);
        waitUntil(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        // the results' rows (with their match score) are laid out over the directory
        waitUntil(() -> shown(results, "Bob Brown") != null);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.searchContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.attendeeFilterContainer).getVisibility());
        // One tag view is expected for the one selected skill.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(ViewIds.attendeeFilterTags)).getChildCount());

        // The assertions follow the click with no wait: the search container must be gone and the
        // fragment's selected skills empty.
        activity.findViewById(ViewIds.attendeeFilterClearBtn).performClick();
        assertEquals(View.GONE, activity.findViewById(ViewIds.searchContainer).getVisibility());
        assertTrue(fragment.selectedSkills.isEmpty());
    }

    @Test
    public void listsTheAttendeesOfAStartedEventWithoutEnd() throws Exception {
        // the summit started in 2020 and the backend gives it no end date
        JsonObject seed = AccessBackend.seed();
        // Sets a start time on the first seeded event and removes ends_at, writes the seed to a
        // temp file and restarts the server on it. The new URL goes both into the rule and into
        // the backend.url system property, so later requests reach the restarted server.
        JsonObject summit = seed.getAsJsonArray("events").get(0).getAsJsonObject();
        summit.addProperty("starts_at", "2020-05-10T09:00:00.000+02:00");
        summit.remove("ends_at");
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.stop(backend.url);
        backend.url = BackendServer.start(file.toString(), 0);
        System.setProperty("backend.url", backend.url);

        Intent intent = AttendeeListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ev-1", "Home");
        Activity activity = Robolectric.buildActivity(AttendeeListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(ViewIds.attendeesRecyclerView);
        // The test passes only if the four rows and a Bob Brown row still appear without an end
        // date.
        waitUntil(() -> rows(list, ViewState.DataAttendee.class) == 4);
        waitUntil(() -> shown(list, "Bob Brown") != null);
    }

    @Test
    public void theDirectoryIsShownOnceAfterTurningTheScreen() throws Exception {
        Intent intent = AttendeeListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "ev-1", "Home");
        ActivityController<AttendeeListActivity> screen = Robolectric.buildActivity(AttendeeListActivity.class, intent).setup();
        final RecyclerView list = screen.get().findViewById(ViewIds.attendeesRecyclerView);
        waitUntil(() -> rows(list, ViewState.DataAttendee.class) == 4);

        // recreate() destroys and rebuilds the activity as after a configuration change.
        screen.recreate();
        waitUntil(() -> true);
        ViewGroup container = screen.get().findViewById(R.id.container);
        // Exactly one child means the directory was not added a second time when the activity was
        // rebuilt.
        assertEquals(1, container.getChildCount());
    }
}
