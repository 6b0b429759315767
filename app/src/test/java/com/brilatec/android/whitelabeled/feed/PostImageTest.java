/*
 * Opens PostImageActivity for po-1 with photo URL, author, type and time extras and a
 * comments_count of 0. It waits until the activity has loaded feedPost, then checks the comment
 * counter text.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PostImageActivity;
import com.brilatec.android.whitelabeled.data.FeedReaction;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's photo full screen, with the post's counters refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class PostImageTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    @Test
    public void showsThePhotoWithTheCurrentCommentCount() throws Exception {
        Intent intent = new Intent(FeedBackend.context(), PostImageActivity.class)
                .putExtra(FeedBackend.context().getString(R.string.event_id), "ev-1")
                .putExtra(FeedBackend.context().getString(R.string.post_id), "po-1")
                .putExtra("image", "http://127.0.0.1/img/hall.png")
                .putExtra(FeedBackend.context().getString(R.string.user_name), "Bob Brown")
                .putExtra("post_type", "UserPost")
                .putExtra("feed_type", "UserPost")
                .putExtra("post_time", "2030-05-01T10:00:00Z")
                .putExtra("comments_count", 0)
                .putExtra("reaction-list", new ArrayList<FeedReaction>());
        final PostImageActivity activity = Robolectric.buildActivity(PostImageActivity.class, intent).setup().get();
        // feedPost is set once the post arrives from the server.
        FeedBackend.waitUntil(() -> activity.feedPost != null);
        TextView comments = activity.findViewById(R.id.comments_counter);
        // The extra said 0 but the seeded po-1 has one comment, so "1 comment" shows the counter
        // was taken from the loaded post, not from the extra.
        assertEquals("1 " + activity.getString(R.string.comment), comments.getText().toString());
    }
}
