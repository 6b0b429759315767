/*
 * Two tests as u-2 on the events list. In the first, the upcoming tab gets exactly one event and
 * the past tab gets none, so it shows its empty message. In the second, the auth home is set to
 * "multiple_secret", which shows the add-event control. Clicking it starts EventPassKeyActivity;
 * the test enters the key, waits for that screen to finish and passes its result back to the list
 * through receiveResult. The past tab must then show the forum's row, laid out and visible.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;
import com.brilatec.android.whitelabeled.eventslist.passcode.EventPassKeyActivity;

import app.core.lib.main.events.list.EventsFragment;
import app.ids.ViewIds;
import app.navigation.NetworkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The forum with a pass key (ev-2) is not listed to Bob, who has not given its key and did not attend it, until he gives it. */
@RunWith(RobolectricTestRunner.class)
public class SecretEventTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    /**
     * Finds a tab by its status field among the activity's fragments. It returns null while that
     * tab is not attached, so callers recheck for null inside their waits and look the tab up
     * again on every call.
     */
    static EventsFragment tab(EventsListActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventsFragment && status.equals(((EventsFragment) f).status)) return (EventsFragment) f;
        }
        return null;
    }

    @Test
    public void aSecretEventIsNotListedWithoutItsKey() throws Exception {
        // The static current user is cleared, so the app reads u-2 as stored on the next lines.
        BrilatecApplication.currentUser = null;
        NetworkUtils.storeUser(new User("u-2", "Bob Brown", "bob", backend.url + "img/default.png"), backend.context);
        NetworkUtils.saveUserToken("token-u-2", backend.context);
        final EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().visible().get();
        // Waits for the upcoming tab's one event and for the past tab to have its adapter, since
        // the two tabs load separately.
        EventsBackend.waitUntil(() -> tab(activity, "upcoming") != null && tab(activity, "upcoming").eventsAdapter.events.size() == 1
                && tab(activity, "past") != null && tab(activity, "past").eventsAdapter != null);
        // the past tab answers with no event: its empty message shows
        final EventsFragment past = tab(activity, "past");
        // The empty container shows only after the past tab's answer comes back with no events.
        EventsBackend.waitUntil(() -> past.getView() != null && past.getView().findViewById(ViewIds.emptyContainer).getVisibility() == View.VISIBLE);
        assertEquals(0, past.eventsAdapter.events.size());
        // The expected message is built from events_empty_text with "past" as its argument, so the
        // check follows the resource text.
        assertEquals(past.getString(R.string.events_empty_text, "past"), ((TextView) past.getView().findViewById(ViewIds.emptyText)).getText().toString());
        assertEquals("Example Summit", tab(activity, "upcoming").eventsAdapter.events.get(0).getName());
    }

    @Test
    public void aSecretEventFoundByItsKeyIsListedUnderItsTab() throws Exception {
        BrilatecApplication.currentUser = null;
        NetworkUtils.storeUser(new User("u-2", "Bob Brown", "bob", backend.url + "img/default.png"), backend.context);
        NetworkUtils.saveUserToken("token-u-2", backend.context);
        // an organisation whose events are joined by pass key
        AppConfiguration.getInstance().getActiveConfiguration().getAuth().home = "multiple_secret";
        ActivityController<EventsListActivity> controller = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().visible();
        final EventsListActivity activity = controller.get();
        EventsBackend.waitUntil(() -> tab(activity, "past") != null && tab(activity, "past").eventsAdapter != null
                && activity.findViewById(ViewIds.addEvent).isShown());

        activity.findViewById(ViewIds.addEvent).performClick();
        // The click only records the intent; the pass key screen is built from it.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        final EventPassKeyActivity passKey = Robolectric.buildActivity(EventPassKeyActivity.class, asked).setup().get();
        ((EditText) passKey.findViewById(ViewIds.passcode)).setText("PASS2020");
        passKey.findViewById(ViewIds.submitBtn).performClick();
        // Waits until the screen calls finish after the server answers the key.
        EventsBackend.waitUntil(passKey::isFinishing);
        // Separately built activities do not exchange results under Robolectric. The test hands
        // passKey's result intent, with RESULT_OK, to the list.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(passKey).getResultIntent());

        // the past tab, reloaded, shows the forum's row
        final RecyclerView list = (RecyclerView) tab(activity, "past").getView().findViewById(ViewIds.eventsListRecyclerView);
        // Row 0 can be missing or have no height until the reload has been laid out, so each check
        // looks it up again.
        EventsBackend.waitUntil(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return list.isShown() && row != null && row.itemView.getHeight() > 0
                    && "Example Forum 2020".equals(((TextView) row.itemView.findViewById(R.id.event_name)).getText().toString());
        });
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isShown());
    }
}
