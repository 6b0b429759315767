/*
 * Opens TimelinePostDetails for post po-1 through postIntent, which PostDeleteTest also uses, and
 * waits for the post and its one seeded comment before acting. One test sends a comment and sees
 * it appended and the input cleared. Another sends a comment after u-2 has deleted the post and
 * sees nothing added. A guest signs in from the prompt and sees the comments load. Finally, empty
 * text is submitted and nothing is added.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.GuestLoginDialogActivity;
import com.brilatec.android.whitelabeled.activities.TimelinePostDetails;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.FeedReaction;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post opened from the feed shows its text and comments, and a written comment is sent and listed. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    /** The extras the feed list passes when a post is tapped. */
    static Intent postIntent(String postId, String type) {
        // The event id and post id extras are keyed by string resources, while post_type and
        // reaction-list use literal keys.
        return new Intent(FeedBackend.context(), TimelinePostDetails.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.post_id), postId)
                .putExtra("post_type", type)
                .putExtra("reaction-list", new ArrayList<FeedReaction>());
    }

    @Test
    public void readsThePostAndItsCommentsAndAddsOne() throws Exception {
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, postIntent("po-1", "text")).setup().get();
        FeedBackend.waitUntil(() -> activity.post != null && activity.comments.size() == 1);
        assertEquals("Welcome to the summit!", activity.postText.getText().toString());
        assertEquals("See you there!", activity.comments.get(0).getText());

        activity.commentEditText.setText("Count me in");
        activity.submitComment();
        FeedBackend.waitUntil(() -> activity.comments.size() == 2);
        assertEquals("Count me in", activity.comments.get(1).getText());
        // The input is emptied once the comment has been accepted.
        assertEquals("", activity.commentEditText.getText().toString());
    }

    @Test
    public void aCommentOnAPostDeletedMeanwhileIsNotListed() throws Exception {
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, postIntent("po-1", "text")).setup().get();
        FeedBackend.waitUntil(() -> activity.post != null && activity.comments.size() == 1);
        // u-2 deletes po-1 through the rule after the screen has loaded it, so the comment goes to
        // a post that no longer exists.
        backend.send("u-2", "DELETE", "posts/po-1", "");

        activity.commentEditText.setText("Count me in");
        activity.submitComment();
        // The send control being visible again marks the end of the failed send; neither the
        // comment list nor the adapter may have grown.
        FeedBackend.waitUntil(() -> activity.sendCommentView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(1, activity.comments.size());
        assertEquals(1, activity.commentsListView.getAdapter().getCount());
    }

    @Test
    public void aGuestWhoSignsInToCommentThenSeesTheComments() throws Exception {
        BrilatecApplication.instance.logout();
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, postIntent("po-1", "text")).setup().get();
        FeedBackend.waitUntil(() -> activity.post != null);
        // After logout, no comments are loaded for the post.
        assertEquals(0, activity.comments.size());

        activity.sendCommentView.performClick();
        // Tapping send as a guest starts a prompt, which is then built from the intent it was
        // started with.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        GuestLoginDialogActivity dialog = Robolectric.buildActivity(GuestLoginDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.login_btn).performClick();
        Intent signIn = shadowOf(dialog).getNextStartedActivityForResult().intent;
        // Hands back a sign-in result with user id, username and token extras; the post screen
        // must then load the seeded comment.
        shadowOf(dialog).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("AUTH_USER_ID", "u-1")
                .putExtra("AUTH_USER_USERNAME", "alice").putExtra("AUTH_USER_TOKEN", "token-u-1"));
        FeedBackend.waitUntil(() -> activity.comments.size() == 1);
        assertEquals("See you there!", activity.comments.get(0).getText());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        final TimelinePostDetails activity = Robolectric.buildActivity(TimelinePostDetails.class, postIntent("po-1", "text")).setup().get();
        FeedBackend.waitUntil(() -> activity.comments.size() == 1);
        activity.commentEditText.setText("");
        activity.submitComment();
        // The condition is always true, so the asserts do not depend on any request finishing. The
        // count must remain 1 and the send control must still show.
        FeedBackend.waitUntil(() -> true);
        assertEquals(1, activity.comments.size());
        assertTrue(activity.sendCommentView.isShown() || activity.sendCommentView.getVisibility() == android.view.View.VISIBLE);
    }
}
