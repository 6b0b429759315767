package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.NotificationActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.fragments.NotificationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NO1: the notifications of the event, unread ones apart from read ones; a poll notification opens the poll. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void listsNewAndOlderNotificationsAndOpensThePoll() throws Exception {
        Intent intent = new Intent(FeedBackend.context(), NotificationActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra("organization_id", "org-1");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        final NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.notification_fragment);
        FeedBackend.waitUntil(() -> fragment.newAdapter != null && fragment.olderAdapter != null);

        assertEquals(1, fragment.newNotifications.size());
        assertEquals("Doors open at 9:00.", fragment.newNotifications.get(0).getText());
        assertEquals(1, fragment.olderNotifications.size());

        fragment.olderNotificationsList.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelinePollActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("po-2", opened.getStringExtra(activity.getString(R.string.post_id)));
        assertEquals("ev-1", opened.getStringExtra(activity.getString(R.string.event_id)));
    }
}
