/*
 * Tests the announcement details screen against the feed backend rule, once with a post id that
 * the seed holds and once with one it does not. Each test builds the screen from an intent holding
 * the event id and post id, plus an image address in the first test. It then waits on the screen's
 * own state before reading its views.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An announcement opened from the feed or a notification shows who sent it and its text. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void readsTheAnnouncement() throws Exception {
        Intent intent = new Intent(FeedBackend.context(), TimelineAnnouncementDetails.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.post_id), "po-3")
                .putExtra("image", "http://127.0.0.1/img/logo.png");
        final TimelineAnnouncementDetails activity = Robolectric.buildActivity(TimelineAnnouncementDetails.class, intent).setup().get();
        // post is only set after a successful load, so the views are read only after that.
        FeedBackend.waitUntil(() -> activity.post != null);
        assertEquals("Example Summit", activity.userNameView.getText().toString());
        assertEquals("Doors open at 9:00 in Hall A.", activity.textView.getText().toString());
    }

    @Test
    public void aMissingAnnouncementLeavesTheScreenEmpty() throws Exception {
        Intent intent = new Intent(FeedBackend.context(), TimelineAnnouncementDetails.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.post_id), "po-404");
        final TimelineAnnouncementDetails activity = Robolectric.buildActivity(TimelineAnnouncementDetails.class, intent).setup().get();
        // For an unknown id post stays null, so the test waits instead for the refresh spinner to
        // stop.
        FeedBackend.waitUntil(() -> !activity.swipeRefresh.isRefreshing());
        assertEquals(null, activity.post);
        // The text view keeps its empty start text when nothing loads.
        assertEquals("", activity.textView.getText().toString());
    }
}
