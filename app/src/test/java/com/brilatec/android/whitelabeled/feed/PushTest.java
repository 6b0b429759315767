/*
 * Hands push payloads to MyGcmListenerService under Robolectric and checks the notifications it
 * posts and where tapping them leads. The push helper builds the service, fills a Bundle with
 * title, message, type and an extras JSON string, calls onMessageReceived, and reads notification
 * id 1 from the shadow NotificationManager. The thread-chat test reads id 2 instead. Tests that
 * follow a tap first load configuration and sign in through AccessBackend. They then start
 * SplashActivity or HomeActivity and drain or peek at the activities it starts.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.HomeNotificationActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.attendees.attendeesrecommended.RecommendedAttendeesPreviewActivity;
import com.brilatec.android.whitelabeled.gcm.MyGcmListenerService;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A push that is not a chat message is shown, and tapping it opens the app with the push's
 * data, which leads to the pushed event's notifications; a "matches ready" push opens the
 * home's matches popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    @Test
    public void anAnnouncementPushIsShownAndOpensTheAppWithItsData() {
        Notification shown = push("Example Summit", "Doors open at 9:00.", "5", "{\"eventId\":\"ev-1\",\"postId\":\"po-3\"}");
        assertEquals("Example Summit", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Doors open at 9:00.", shown.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent returns the intent inside the PendingIntent. It must target the app's own
        // package and pass the type and extras strings through unchanged.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opens.getComponent().getPackageName());
        assertEquals("5", opens.getStringExtra("type"));
        assertEquals("{\"eventId\":\"ev-1\",\"postId\":\"po-3\"}", opens.getStringExtra("extras"));
    }

    @Test
    public void aChatPushWithoutItsThreadIsShownLikeAnyOther() {
        // This payload has no messageThreadId, and its text is still found at id 1, the same id
        // the other pushes use.
        Notification shown = push("Bob Brown", "Hi Alice", "14", "{\"senderName\":\"Bob Brown\"}");
        assertEquals("Hi Alice", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aChatPushIsShownWithTheMessageSoundAndOpensItsThread() {
        push("Bob Brown", "Hi Alice", "14", "{\"senderName\":\"Bob Brown\",\"senderId\":\"u-2\",\"messageThreadId\":\"th-1\",\"eventId\":\"ev-1\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With sender and thread ids present, the notification is posted at id 2, not at the
        // helper's id 1.
        Notification shown = shadowOf(manager).getNotification(2);
        assertEquals("Hi Alice", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageThreadActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("th-1", opens.getStringExtra("threadId"));
        // its channel plays the app's own raw sound resource
        NotificationChannel channel = manager.getNotificationChannel(shown.getChannelId());
        // The sound Uri's last path segment is parsed as a resource id, and that resource's type
        // must be raw. parseInt throws if the segment is not numeric.
        int sound = Integer.parseInt(channel.getSound().getLastPathSegment());
        assertEquals("raw", RuntimeEnvironment.getApplication().getResources().getResourceTypeName(sound));
    }

    @Test
    public void tappingTheLatestPushOpensItsEventsNotifications() throws Exception {
        backend.loadOneLanguageConfiguration();
        AccessBackend.signInAs("u-1", "Alice Adams");
        push("Example Summit", "Doors open at 9:00.", "5", "{\"eventId\":\"ev-9\",\"postId\":\"po-3\"}");
        // Both pushes land at id 1, so the helper returns this later push, which carries ev-1 and
        // the session id.
        Notification latest = push("Example Summit", "The keynote starts now.", "11", "{\"eventId\":\"ev-1\",\"sessionId\":\"se-1\"}");

        Intent opens = shadowOf(latest.contentIntent).getSavedIntent();
        assertEquals("{\"eventId\":\"ev-1\",\"sessionId\":\"se-1\"}", opens.getStringExtra("extras"));
        // the launcher opened with the push's data
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opens).setup().get();
        Intent notifications = null;
        // Every started intent is drained. The last one for HomeNotificationActivity is kept, and
        // other screens the launcher starts are ignored.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (HomeNotificationActivity.class.getName().equals(next.getComponent().getClassName())) notifications = next;
        }
        assertNotNull(notifications);
        assertEquals("ev-1", notifications.getStringExtra(splash.getString(R.string.event_id)));
    }

    @Test
    public void comingBackToTheAppDoesNotOpenThePushsNotificationsAgain() throws Exception {
        backend.loadOneLanguageConfiguration();
        AccessBackend.signInAs("u-1", "Alice Adams");
        Notification shown = push("Example Summit", "The keynote starts now.", "11", "{\"eventId\":\"ev-1\",\"sessionId\":\"se-1\"}");
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // The first launch with the push intent opens exactly one notifications screen.
        assertEquals(1, notificationScreensOpenedBy(launcher.get()));

        // the user leaves the opened screens and the launcher is shown again
        launcher.pause().stop().restart().start().resume();
        // The same launcher instance, brought back through the lifecycle, must open none, so the
        // push data is not acted on a second time.
        assertEquals(0, notificationScreensOpenedBy(launcher.get()));
    }

    /**
     * Counting drains the shadow's started-activity queue, so each call consumes the intents it
     * counts.
     */
    private static int notificationScreensOpenedBy(SplashActivity splash) {
        int opened = 0;
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (HomeNotificationActivity.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        return opened;
    }

    @Test
    public void aMatchesReadyPushOpensTheHomesMatchesPopup() throws Exception {
        backend.loadOneLanguageConfiguration();
        AccessBackend.signInAs("u-1", "Alice Adams");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.event_id), "ev-1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The test waits until the home fragment exists, so the home is fully set up before the
        // push arrives.
        AccessBackend.waitUntil(() -> home.pagerAdapter.homeFragment != null);
        // Intents started during setup are drained so that the next started activity seen comes
        // from the push.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        push("Example Summit", "Your matches are ready", "19", "{\"eventId\":\"ev-1\"}");
        // peek waits for an intent without consuming it, leaving it for the getNextStartedActivity
        // call below.
        AccessBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent popup = shadowOf(home).getNextStartedActivity();
        assertEquals(RecommendedAttendeesPreviewActivity.class.getName(), popup.getComponent().getClassName());
        // The push also stores the MATCHES_READY flag in the user-session preferences.
        assertTrue(home.getSharedPreferences("user-session", Context.MODE_PRIVATE).getBoolean("MATCHES_READY", false));
    }

    /** Hands the message to the app's listener as the push service would; returns what it shows (id 1). */
    private static Notification push(String title, String message, String type, String extras) {
        // Each call builds and creates a new service instance.
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("type", type);
        data.putString("extras", extras);
        service.onMessageReceived("sender", data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }
}
