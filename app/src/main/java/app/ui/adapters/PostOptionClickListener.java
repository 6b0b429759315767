/*
 * Handles a tap on a post's option entry in a popup by asking the feed adapter to confirm deleting
 * that post, then closing the popup.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.data.FeedPost;

public class PostOptionClickListener implements View.OnClickListener {
    public final FeedListAdapter owner;
    public final FeedPost post;
    public final PopupWindow window;

    public PostOptionClickListener(FeedListAdapter owner, FeedPost post, PopupWindow window) {
        this.owner = owner;
        this.post = post;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDelete(post);
        window.dismiss();
    }
}
