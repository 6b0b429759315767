/*
 * Tests the compose screen's three tabs: writing a post, linking a session to a post, creating a
 * poll and checking in. Each result is confirmed by reading the event's posts back from the feed
 * backend. open builds the screen for an event with a starting tab position. Tab fragments are
 * found by the tag a FragmentPagerAdapter gives its pages, built from the container id and the
 * page index. The poll and check-in tests also set the pager's current item before acting. written
 * finds a post by its body, and newest takes whichever post is listed first.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.LinkToSessionSearchActivity;

import app.ui.actions.PollCreateFragment;
import app.ui.actions.PostFeedFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The compose screen (tabs post, check-in, poll) as the feed's compose button opens it. */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    private FeedActionsActivity open(int tab) {
        // Uses the event the feed rule saves for the signed-in user.
        return open(tab, "ev-1");
    }

    private FeedActionsActivity open(int tab, String eventId) {
        Intent intent = new Intent(FeedBackend.context(), FeedActionsActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), eventId)
                .putExtra("position", tab);
        return Robolectric.buildActivity(FeedActionsActivity.class, intent).setup().get();
    }

    private JSONObject newest(String type) throws Exception {
        // %5B%5D is the URL-encoded [], so the query sends post_type[] limited to the one type.
        JSONArray posts = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=" + type));
        // Returns null when the event has no post of that type, which is how the refused check-in
        // is shown to have created nothing.
        return posts.length() == 0 ? null : posts.getJSONObject(0);
    }

    /** The event's post of that type with that body (the seed's posts are dated 2030, so a new one is not listed first). */
    private JSONObject written(String type, String body) throws Exception {
        JSONArray posts = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1&post_type%5B%5D=" + type));
        // Returns the first post whose body matches, or null until the write has reached the
        // backend, which is the state the waits keep checking.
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
        // Done sends whatever the current tab holds.
        activity.doneButton.performClick();
        FeedBackend.waitUntil(() -> written("UserPost", "Hello from hall A") != null);
        JSONObject post = written("UserPost", "Hello from hall A");
        assertEquals("Hello from hall A", post.getString("body"));
        assertEquals("u-1", post.getJSONObject("author").getString("id"));
    }

    @Test
    public void aPostLinksASessionFoundBySearch() throws Exception {
        final FeedActionsActivity activity = open(0);
        PostFeedFragment fragment = (PostFeedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":0");
        fragment.linkToSessionContainer.performClick();
        // The session search is started for a result, so its result is later handed back to the
        // compose screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LinkToSessionSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        final LinkToSessionSearchActivity search = Robolectric.buildActivity(LinkToSessionSearchActivity.class, started.intent).setup().get();
        EditText bar = search.floatingSearchView.findViewById(R.id.search_bar_text);
        bar.setText("keynote");
        // A down event and an up event for Enter together make one key press, which submits the
        // search.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Waits until the adapter exists and holds at least one match.
        FeedBackend.waitUntil(() -> search.searchSessionsList.getAdapter() != null && search.searchSessionsList.getAdapter().getCount() > 0);
        View row = search.searchSessionsList.getAdapter().getView(0, null, search.searchSessionsList);
        assertEquals("Opening keynote", ((TextView) row.findViewById(R.id.search_session_item_list_title)).getText().toString());
        row.findViewById(R.id.search_session_item_list_parent).performClick();
        // Picking a row sets RESULT_OK on the search screen.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Passes the search's result intent back to the compose screen under the request that
        // started it, so the post fragment shows the chosen session and keeps its id.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(View.VISIBLE, fragment.sessionInTitle.getVisibility());
        assertEquals("Opening keynote", fragment.sessionInTitle.getText().toString());
        assertEquals("se-1", fragment.sessionId);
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
        // With only one answer typed, Done is refused with the poll_answer_required toast.
        assertEquals(activity.getString(R.string.poll_answer_required), ShadowToast.getTextOfLatestToast());

        fragment.secondAnswer.setText("No");
        activity.doneButton.performClick();
        // Once the second answer is in, the poll is stored with type Poll and the question as its
        // body.
        FeedBackend.waitUntil(() -> written("Poll", "Lunch?") != null);
        JSONObject poll = written("Poll", "Lunch?");
        assertEquals("Lunch?", poll.getString("body"));
        // The options keep the order they were typed in, so the second answer is at index 1.
        assertEquals(2, poll.getJSONArray("options").length());
        assertEquals("No", poll.getJSONArray("options").getJSONObject(1).getString("name"));
    }

    @Test
    public void checkingInIsRefusedWhileTheEventIsNotLiveAndAPostCanStillBeSent() throws Exception {
        // ev-1 runs in 2030, so it is not live yet.
        final FeedActionsActivity activity = open(1);
        activity.pager.setCurrentItem(1);
        FeedBackend.waitUntil(() -> true);
        activity.doneButton.performClick();
        assertEquals(activity.getString(R.string.checkin_not_live), ShadowToast.getTextOfLatestToast());
        // The refused check-in left no CheckIn post on the event.
        assertTrue(newest("CheckIn") == null);

        activity.pager.setCurrentItem(0);
        PostFeedFragment fragment = (PostFeedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_feed_actions_container + ":0");
        fragment.messageInput.setText("Hello after all");
        // the user can tap Done only while it is enabled
        assertTrue(activity.doneButton.isEnabled());
        activity.doneButton.performClick();
        // A post can still be sent after the refused check-in.
        FeedBackend.waitUntil(() -> written("UserPost", "Hello after all") != null);
    }

    @Test
    public void aCheckInDuringTheEventReachesItsFeed() throws Exception {
        // ev-3 runs from 2026 to 2031, so it is live.
        final FeedActionsActivity activity = open(1, "ev-3");
        activity.pager.setCurrentItem(1);
        // isLive is read before Done is tapped, so the check-in is not refused the way it is for
        // an event that is not live.
        FeedBackend.waitUntil(() -> activity.isLive);
        activity.doneButton.performClick();
        // Check-ins for ev-3 are read directly because newest and written only query ev-1.
        FeedBackend.waitUntil(() -> new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-3&post_type%5B%5D=CheckIn")).length() > 0);
        JSONObject checkIn = new JSONArray(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-3&post_type%5B%5D=CheckIn")).getJSONObject(0);
        assertEquals("u-1", checkIn.getJSONObject("author").getString("id"));
    }
}
