/*
 * Tests deleting posts and comments, and sharing a post, against the FeedBackend rule's server.
 * The delete helper wraps PostDeleteRequest: it stores the listener's Boolean in an
 * AtomicReference and polls until that value is set. The UI tests drive TimelinePostDetails by
 * opening the more menu popup, confirming the latest alert dialog and waiting for the activity or
 * its comment list to change. Results are checked on screen and on the server, read as u-1 through
 * backend.getAs. One test stops the server partway through so a delete cannot complete.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.network.tasks.PostDeleteRequest;
import backend.BackendServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My own post is shared and deleted from its menu; deleting another's is refused and the server's message is shown. */
@RunWith(RobolectricTestRunner.class)
public class PostDeleteTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    /**
     * The listener may run on another thread, so an AtomicReference carries its answer. null means
     * no answer yet, so the wait ends on the first reply, whether true or false.
     */
    private Boolean delete(String postId) throws Exception {
        final AtomicReference<Boolean> result = new AtomicReference<>();
        PostDeleteRequest request = new PostDeleteRequest(FeedBackend.context(), postId);
        request.setListener(result::set);
        request.deletePost();
        FeedBackend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void myOwnPostIsSharedAndDeletedFromItsMenu() throws Exception {
        // The post is created through the server as u-1, and its id is taken from the JSON reply.
        // That makes it the signed-in user's own post.
        String id = new org.json.JSONObject(backend.send("u-1", "POST", "posts", "body=Mine&postable_type=Event&postable_id=ev-1")).getString("id");
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, PostDetailsTest.postIntent(id, "text")).setup().get();
        // The post loads in the background.
        FeedBackend.waitUntil(() -> activity.post != null);

        activity.findViewById(R.id.more).performClick();
        // The menu opens as a popup window, which the application shadow returns as the latest
        // one.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is wrapped in a chooser. The inner intent's text must end with the
        // event's status path for this post id.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/event/ev-1/status/" + id));

        // The menu is opened again to reach the delete entry.
        activity.findViewById(R.id.more).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful delete finishes the activity. After that, the event's post list must no
        // longer contain the id as a quoted string.
        FeedBackend.waitUntil(activity::isFinishing);
        assertFalse(backend.getAs("u-1", "posts?postable_type=Event&postable_id=ev-1").contains("\"" + id + "\""));
    }

    @Test
    public void anotherUsersPostIsRefusedWithTheServersMessage() throws Exception {
        // po-1 is another user's post, so the listener gets false and the server's message appears
        // as a toast.
        assertFalse(delete("po-1"));
        assertEquals("You can only delete your own posts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCommentStaysWhenItsDeleteDoesNotGoThrough() throws Exception {
        // the app's home has loaded the signed-in user
        ((BrilatecApplication) FeedBackend.context()).getLoggedInUser();
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, PostDetailsTest.postIntent("po-1", "text")).setup().get();
        // The test waits for the post and its single existing comment before adding a new one.
        FeedBackend.waitUntil(() -> activity.post != null && activity.comments.size() == 1);
        activity.commentEditText.setText("Count me in");
        activity.submitComment();
        // The new comment is the only row whose delete control is visible.
        FeedBackend.waitUntil(() -> myCommentRow(activity) != null);

        // the connection is lost before the delete is confirmed
        BackendServer.stop(backend.url);
        // The row is captured before the click so the same view can be checked after the delete
        // fails.
        final View row = myCommentRow(activity);
        row.findViewById(R.id.delete_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FeedBackend.waitUntil(() -> row.findViewById(R.id.delete_container).getVisibility() == View.VISIBLE);
        // Both comments remain, with the new one at index 1.
        assertEquals(2, activity.commentsAdapter.getCount());
        assertEquals("Count me in", activity.commentsAdapter.getItem(1).getText());
    }

    @Test
    public void deletingTwoOfMyCommentsRemovesBoth() throws Exception {
        ((BrilatecApplication) FeedBackend.context()).getLoggedInUser();
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, PostDetailsTest.postIntent("po-1", "text")).setup().get();
        FeedBackend.waitUntil(() -> activity.post != null && activity.comments.size() == 1);
        activity.commentEditText.setText("Count me in");
        activity.submitComment();
        FeedBackend.waitUntil(() -> activity.comments.size() == 2);
        activity.commentEditText.setText("Looking forward");
        activity.submitComment();
        // Three rows: the existing comment at 0 and the two new comments at 1 and 2, whose delete
        // controls are used below.
        FeedBackend.waitUntil(() -> activity.commentsListView.getChildCount() == 3);
        View first = activity.commentsListView.getChildAt(1), second = activity.commentsListView.getChildAt(2);

        first.findViewById(R.id.delete_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the second delete is confirmed before the first one's answer comes in
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                && backend.getAs("u-1", "posts/po-1/comments").contains("Count me in"); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        second.findViewById(R.id.delete_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the server has dropped the second comment and the adapter holds one
        // item. That item must be the original comment.
        FeedBackend.waitUntil(() -> !backend.getAs("u-1", "posts/po-1/comments").contains("Looking forward") && activity.commentsAdapter.getCount() == 1);
        assertEquals("See you there!", activity.commentsAdapter.getItem(0).getText());
    }

    /** The listed comment that offers delete (mine). */
    private static View myCommentRow(TimelinePostDetails activity) {
        // Only rows currently attached to the list are checked. The first row with a visible
        // delete control is returned, or null if there is none.
        for (int i = 0; i < activity.commentsListView.getChildCount(); i++) {
            View row = activity.commentsListView.getChildAt(i);
            if (row.findViewById(R.id.delete_container).getVisibility() == View.VISIBLE) return row;
        }
        return null;
    }
}
