package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;

import app.ui.actions.PollCreateFragment;
import app.ui.actions.PostFeedFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F2, F3, F4: the compose screen (tabs post, check-in, poll) as the feed's compose button opens it. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    private FeedActionsActivity open(int tab) {
        return open(tab, "ev-1");
    }

    private FeedActionsActivity open(int tab, String eventId) {
        Intent intent = new Intent(FeedBackend.context(), FeedActionsActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), eventId)
                .putExtra("position", tab);
        return Robolectric.buildActivity(FeedActionsActivity.class, intent).setup().get();
    }

    private JSONObject newest(String type) throws Exception {
        JSONArray posts = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=" + type));
        return posts.length() == 0 ? null : posts.getJSONObject(0);
    }

    /** The event's post of that type with that body (the seed's posts are dated 2030, so a new one is not listed first). */
    private JSONObject written(String type, String body) throws Exception {
        JSONArray posts = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=" + type));
        for (int i = 0; i < posts.length(); i++) {
            if (body.equals(posts.getJSONObject(i).optString("body"))) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aWrittenPostReachesTheEventFeed() throws Exception {
        final FeedActionsActivity activity = open(0);
        PostFeedFragment fragment = (PostFeedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":0");
        fragment.messageInput.setText("Hello from hall A");
        activity.doneButton.performClick();
        FeedBackend.waitUntil(() -> written("UserPost", "Hello from hall A") != null);
        JSONObject post = written("UserPost", "Hello from hall A");
        assertEquals("Hello from hall A", post.getString("body"));
        assertEquals("u-1", post.getJSONObject("author").getString("id"));
    }

    @Test
    public void aPollNeedsItsQuestionAndTwoAnswers() throws Exception {
        final FeedActionsActivity activity = open(2);
        activity.pager.setCurrentItem(2);
        PollCreateFragment fragment = (PollCreateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":2");
        fragment.titleEdit.setText("Lunch?");
        fragment.firstAnswer.setText("Yes");
        activity.doneButton.performClick();
        assertEquals(activity.getString(R.string.poll_answer_required), ShadowToast.getTextOfLatestToast());

        fragment.secondAnswer.setText("No");
        activity.doneButton.performClick();
        FeedBackend.waitUntil(() -> written("Poll", "Lunch?") != null);
        JSONObject poll = written("Poll", "Lunch?");
        assertEquals("Lunch?", poll.getString("body"));
        assertEquals(2, poll.getJSONArray("options").length());
        assertEquals("No", poll.getJSONArray("options").getJSONObject(1).getString("name"));
    }

    @Test
    public void checkingInIsRefusedWhileTheEventIsNotLive() throws Exception {
        // ev-1 runs in 2030, so it is not live yet.
        final FeedActionsActivity activity = open(1);
        activity.pager.setCurrentItem(1);
        FeedBackend.waitUntil(() -> true);
        activity.doneButton.performClick();
        assertEquals(activity.getString(R.string.checkin_not_live), ShadowToast.getTextOfLatestToast());
        assertTrue(newest("CheckIn") == null);
    }

    @Test
    public void aCheckInDuringTheEventReachesItsFeed() throws Exception {
        // ev-3 runs from 2026 to 2031, so it is live.
        final FeedActionsActivity activity = open(1, "ev-3");
        activity.pager.setCurrentItem(1);
        FeedBackend.waitUntil(() -> activity.isLive);
        activity.doneButton.performClick();
        FeedBackend.waitUntil(() -> new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-3&post_type%5B%5D=CheckIn")).length() > 0);
        JSONObject checkIn = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-3&post_type%5B%5D=CheckIn")).getJSONObject(0);
        assertEquals("u-1", checkIn.getJSONObject("author").getString("id"));
    }
}
