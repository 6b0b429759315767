package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.tasks.PostDeleteRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F10: my own post is deleted; deleting another's is refused and the server's message is shown. */
@RunWith(RobolectricTestRunner.class)
public class PostDeleteTest {
    @Rule
    public final FeedBackend backend = new FeedBackend();

    private Boolean delete(String postId) throws Exception {
        final AtomicReference<Boolean> result = new AtomicReference<>();
        PostDeleteRequest request = new PostDeleteRequest(FeedBackend.context(), postId);
        request.setListener(result::set);
        request.deletePost2();
        FeedBackend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void myOwnPostIsDeleted() throws Exception {
        String id = new org.json.JSONObject(backend.postAs("u-1", "posts", "body=Mine&postable_type=Event&postable_id=ev-1")).getString("id");
        assertTrue(delete(id));
    }

    @Test
    public void anotherUsersPostIsRefusedWithTheServersMessage() throws Exception {
        assertFalse(delete("po-1"));
        assertEquals("You can only delete your own posts", ShadowToast.getTextOfLatestToast());
    }
}
