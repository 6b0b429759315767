/*
 * Checks the event's notification screen against the seeded backend, which holds one unread and
 * one read notification. The first test waits for both adapters, then taps the read poll
 * notification and expects the poll screen with the post and event ids forwarded. The other tests
 * call notificationsWith, which serves a copy of the seed with one extra unread notification,
 * restarts the backend on it and opens the screen. They then check that both unread rows are laid
 * out and that their text is on screen.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.NotificationActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.fragments.NotificationFragment;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;

import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notifications of the event, unread ones apart from read ones; a poll notification opens the poll. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void listsNewAndOlderNotificationsAndOpensThePoll() throws Exception {
        // The event id extra is keyed by a string resource, while the organization id uses a
        // literal key.
        Intent intent = new Intent(FeedBackend.context(), NotificationActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra("organization_id", "org-1");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        final NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.notification_fragment);
        // Both lists fill asynchronously, so the sizes below are read only once both adapters
        // exist.
        FeedBackend.waitUntil(() -> fragment.newAdapter != null && fragment.olderAdapter != null);

        assertEquals(1, fragment.newNotifications.size());
        assertEquals("Doors open at 9:00.", fragment.newNotifications.get(0).getText());
        assertEquals(1, fragment.olderNotifications.size());

        // The single read notification points at poll po-2, so clicking its row must start the
        // poll screen with that post and the event id.
        fragment.olderNotificationsList.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelinePollActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("po-2", opened.getStringExtra(activity.getString(R.string.post_id)));
        assertEquals("ev-1", opened.getStringExtra(activity.getString(R.string.event_id)));
    }

    /** Serves the seed with the given notification added, and opens the event's notifications. */
    NotificationActivity notificationsWith(String notification) throws Exception {
        // The altered seed goes to a temporary file, so the shared seed, read from
        // ../stubs/backend/seed.json relative to the working directory, is left unchanged.
        Path seed = Files.createTempFile("seed", ".json");
        String text = new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")), StandardCharsets.UTF_8);
        // Inserts the given object as the first entry of the notifications array. The trailing
        // comma keeps the JSON valid only because the seed's array is not empty. The exact text,
        // with one space after the colon, must occur in the seed or nothing is inserted.
        Files.write(seed, text.replace("\"notifications\": [", "\"notifications\": [" + notification + ",").getBytes(StandardCharsets.UTF_8));
        // The rule's server is stopped and replaced. Both backend.url and the backend.url system
        // property are set to the new address, so later calls through the rule or the property
        // reach the restarted server.
        BackendServer.stop(backend.url);
        backend.url = BackendServer.start(seed.toString(), 0);
        System.setProperty("backend.url", backend.url);

        Intent intent = new Intent(FeedBackend.context(), NotificationActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra("organization_id", "org-1");
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void twoNewNotificationsShowOneUnderTheOther() throws Exception {
        // a second unread notification beside the seed's one: the event is getting popular
        NotificationActivity activity = notificationsWith("{\"id\": \"no-9\", \"event_id\": \"ev-1\", \"organization_id\": \"org-1\","
                + " \"type\": 13, \"event\": {\"id\": \"ev-1\", \"name\": \"Example Summit\", \"logo\": {\"large\": \"http://127.0.0.1/img/logo.png\"}}, \"read\": false, \"created_at\": \"2030-05-10T07:00:00.000Z\", \"updated_at\": \"2030-05-10T07:00:00.000Z\"}");
        final NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.notification_fragment);
        // Two children are expected: the seed's unread notification plus the added one.
        FeedBackend.waitUntil(() -> fragment.newAdapter != null && fragment.newNotificationsList.getChildCount() == 2);
        View first = fragment.newNotificationsList.getChildAt(0), second = fragment.newNotificationsList.getChildAt(1);
        // The second row must span the list's width and start exactly where the first ends, so the
        // two rows are stacked with no gap or overlap.
        assertEquals(fragment.newNotificationsList.getWidth(), second.getWidth());
        assertEquals(first.getBottom(), second.getTop());
        assertTrue(second.isShown() && second.getHeight() > 0);
        assertTrue(AgendaBackend.shown(activity.getWindow().getDecorView(), "is getting popular. Start networking.") != null);
    }

    @Test
    public void aMessageFromSomeoneWithoutAPictureIsListed() throws Exception {
        // Dave, who has not set a profile picture, wrote to Alice
        NotificationActivity activity = notificationsWith("{\"id\": \"no-8\", \"event_id\": \"ev-1\", \"organization_id\": \"org-1\","
                + " \"type\": 14, \"user\": {\"id\": \"u-5\", \"name\": \"Dave Dunn\", \"full_name\": \"Dave Dunn\"}, \"payload\": {\"message\": \"Coffee at ten?\"},"
                + " \"event\": {\"id\": \"ev-1\", \"name\": \"Example Summit\", \"logo\": {\"large\": \"http://127.0.0.1/img/logo.png\"}}, \"read\": false, \"created_at\": \"2030-05-10T07:00:00.000Z\", \"updated_at\": \"2030-05-10T07:00:00.000Z\"}");
        final NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.notification_fragment);
        // The added notification's user has no picture field; both its message and the sender's
        // name must still be rendered.
        FeedBackend.waitUntil(() -> fragment.newAdapter != null && fragment.newNotificationsList.getChildCount() == 2);
        assertTrue(AgendaBackend.shown(activity.getWindow().getDecorView(), "Coffee at ten?") != null);
        assertTrue(AgendaBackend.shown(activity.getWindow().getDecorView(), "Dave Dunn") != null);
    }
}
