/*
 * Shares one feed post from the photo popup. The post is captured when the menu is built, so the
 * share always uses the post the menu was opened for.
 */
package app.ui.actions;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.activities.PostImageActivity;
import com.brilatec.android.whitelabeled.data.FeedPost;

/**
 * Share entry of the photo popup menu: shares the post, then closes the popup.
 */
public class PostImageShareListener implements View.OnClickListener {
    public final PostImageActivity activity;
    public final FeedPost post;
    public final PopupWindow window;

    public PostImageShareListener(PostImageActivity activity, FeedPost post, PopupWindow popup) {
        this.activity = activity;
        this.post = post;
        this.window = popup;
    }

    @Override
    public void onClick(View v) {
        // sharePost gets the captured post, not whatever the activity shows when the tap happens.
        activity.sharePost(post);
        window.dismiss();
    }
}
