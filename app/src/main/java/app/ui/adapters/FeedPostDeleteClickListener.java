/*
 * Positive-button handler of the delete confirmation. It builds a PostDeleteRequest for the post's
 * id, attaches DeleteCallback, and sends the request only when StringUtils.notifier reports a
 * connection. DeleteCallback holds a reference back to this listener so it can reach the adapter
 * and the post once the server answers.
 */
package app.ui.adapters;

import android.content.DialogInterface;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.PostDeleteRequest;
import com.brilatec.android.whitelabeled.data.FeedPost;

/**
 * Confirm-dialog button that deletes the post on the server and removes it from the adapter on
 * success.
 */
public class FeedPostDeleteClickListener implements DialogInterface.OnClickListener {
    public final FeedListAdapter adapter;
    public final FeedPost post;

    public FeedPostDeleteClickListener(FeedListAdapter adapter, FeedPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new request is built on every click, using the adapter's context.
        PostDeleteRequest deleteRequester = new PostDeleteRequest(adapter.context, post.getId());
        // The callback is attached before the request is sent.
        deleteRequester.setListener(new DeleteCallback(this));
        // Without a connection no request is made and the user is told the device is offline.
        if (StringUtils.notifier.isConnected(adapter.context))
            deleteRequester.deletePost();
        else
            StringUtils.notifier.showNoConnection(adapter.context);
    }

    /**
     * An inner class, so it already holds the enclosing listener; the explicit field refers to
     * that same instance, since onClick passes this.
     */
    public class DeleteCallback implements TaskCallback {
        public final FeedPostDeleteClickListener listener;

        public DeleteCallback(FeedPostDeleteClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void TaskCallBack(boolean result) {
            // Post is removed from the list only when the server reports success.
            if (result)
                listener.adapter.remove(listener.post);
        }
    }
}
