/*
 * Opens the feed's composer with a gallery attachment on click, unless the feed's login check for
 * that action returns true.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

public class GalleryClickListener implements View.OnClickListener {
    public final HomeFeedsFragment feeds;

    public GalleryClickListener(HomeFeedsFragment feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onClick(View view) {
        // A true result from promptLoginForAction skips the composer; the gallery source's label
        // is passed along with the feed.
        if (!HomeFeedsFragment.promptLoginForAction(feeds, HomeFeedsFragment.AttachmentSource.GALLERY.label))
            feeds.openComposerWithAttachment(HomeFeedsFragment.AttachmentSource.GALLERY);
    }
}
