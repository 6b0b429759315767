/*
 * Runs when PostCreator finishes for PostFeedFragment. It closes the progress dialog and either
 * opens the Facebook share dialog for the new post or finishes the screen through
 * finishWithResult. The fragment's postId, shareOption, message text and shareDialog are read
 * here, so they must be set before the request starts.
 */
package app.ui.actions;

import android.net.Uri;

import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.PostCreator;

/**
 * Handles the post creation request: stores the new post id, then shares the post on Facebook
 * (share options 1 and 3) or finishes the screen. The share dialog's callback (ImageShareCallback)
 * finishes the screen whatever the share result.
 */
public class ShareResultCallback implements TaskCallback {
    private final PostFeedFragment owner;
    private final PostCreator creator;

    public ShareResultCallback(PostFeedFragment owner, PostCreator creator) {
        this.owner = owner;
        this.creator = creator;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // If the fragment is detached, nothing happens, and the progress dialog is not dismissed
        // either.
        if (!owner.isAdded())
            return;
        owner.progressDialog.dismiss();
        if (success) {
            // postId is stored before the link is built, because buildStatusUrl needs it, and
            // finishing reads it too.
            owner.postId = creator.post.getId();
            // Only share options 1 and 3 share. Any other value finishes right away.
            if (owner.shareOption == 1 || owner.shareOption == 3) {
                // The cast expects the host activity to be FeedActionsActivity.
                FeedActionsActivity activity = (FeedActionsActivity) owner.getActivity();
                // The link is the status URL built from eventId and postId. The quote is the
                // message as typed, and the hashtag comes from the activity.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(activity.buildStatusUrl(owner.eventId, owner.postId)))
                        .setQuote(owner.messageInput.getText().toString())
                        .setShareHashtag(new ShareHashtag.Builder().setHashtag(activity.getFormattedHashtag()).build())
                        .build();
                // When canShow is false, the flow falls through and finishes as if no share was
                // chosen. After show, it returns and leaves finishing to the dialog's callback.
                if (owner.shareDialog.canShow(linkContent)) {
                    owner.shareDialog.show(linkContent);
                    return;
                }
            }
            // Every successful path that does not show the dialog ends here.
            PostFeedFragment.finishWithResult(owner);
        } else if (owner.listener != null) {
            // The done button is enabled again so the user can retry.
            owner.listener.onSuccess();
        }
    }
}
