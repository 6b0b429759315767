/*
 * Popup menu item handler for one feed post, created per post. On each tap it first shares, then
 * dismisses the popup.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupWindow;

import com.brilatec.android.whitelabeled.data.FeedPost;

/**
 * Shares the post through FeedListAdapter, then closes the popup that offered the menu.
 */
public class FeedPostShareClickListener implements View.OnClickListener {

    public final FeedListAdapter adapter;
    public final FeedPost post;
    public final PopupWindow popupWindow;

    public FeedPostShareClickListener(FeedListAdapter adapter, FeedPost post, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.post = post;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Sharing starts first, and the popup is then closed whatever sharePostText does.
        adapter.sharePostText(post);
        popupWindow.dismiss();
    }
}
