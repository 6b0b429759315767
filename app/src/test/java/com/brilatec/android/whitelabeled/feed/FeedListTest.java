/*
 * Drives the event home feed through Robolectric against the FeedBackend rule's seeded server. The
 * activity is launched with the event id and the menu flag, and its HomeFeedsFragment is looked
 * up. The test waits for the three seeded posts, then checks their order and the screen each
 * tapped row starts.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.activities.TimelineAnnouncementDetails;
import com.brilatec.android.whitelabeled.activities.TimelinePollActivity;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The event feed, newest first, opened as the event home's feed card opens it; a row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    /**
     * Rule that provides the seeded backend for each test; the static context() and waitUntil
     * helpers used below are on the same class.
     */
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void showsTheEventsPostsNewestFirstAndOpensThem() throws Exception {
        Intent intent = new Intent(FeedBackend.context(), HomeFeedActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.is_called_from_menu), true);
        HomeFeedActivity activity = Robolectric.buildActivity(HomeFeedActivity.class, intent).setup().get();
        // The fragment is found by tag, not by id, so it must be added under its class's simple
        // name.
        final HomeFeedsFragment fragment = (HomeFeedsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFeedsFragment.class.getSimpleName());
        // The posts load asynchronously, so the asserts read them only after the adapter exists
        // and all three seeded posts have arrived.
        FeedBackend.waitUntil(() -> fragment.adapter != null && fragment.posts != null && fragment.posts.size() == 3);

        assertEquals("po-3", fragment.posts.get(0).getId());
        assertEquals("po-2", fragment.posts.get(1).getId());
        assertEquals("Welcome to the summit!", fragment.posts.get(2).getBody());

        // ListView positions count header views first, so the first post row sits at position
        // header, not 0; the last argument is passed as the row id.
        int header = fragment.feedList.getHeaderViewsCount();
        fragment.feedList.performItemClick(null, header, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelineAnnouncementDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("po-3", opened.getStringExtra(activity.getString(R.string.post_id)));

        // The second row, po-2, is a poll, so it must route to the poll screen rather than to the
        // announcement details.
        fragment.feedList.performItemClick(null, header + 1, 1);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelinePollActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("po-2", opened.getStringExtra(activity.getString(R.string.post_id)));
    }
}
