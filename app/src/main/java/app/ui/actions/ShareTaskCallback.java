/*
 * Runs when PostCreator finishes a check-in for CheckInFragment. It reads the fragment's postId,
 * shareOption, messageField and shareDialog, then either opens the Facebook share dialog or
 * finishes through finishWithCheckIn. If the share dialog opens, finishing waits for its callback.
 */
package app.ui.actions;

import android.net.Uri;

import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.PostCreator;

/**
 * Handles the check-in request: stores the new post id, then shares the check-in on Facebook
 * (share options 1 and 3) or finishes the screen. The share dialog's callback
 * (CheckInShareCallback) finishes the screen whatever the share result.
 */
public class ShareTaskCallback implements TaskCallback {
    private final CheckInFragment owner;
    private final PostCreator creator;

    public ShareTaskCallback(CheckInFragment owner, PostCreator creator) {
        this.owner = owner;
        this.creator = creator;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // A detached fragment is left alone, and its progress dialog stays open.
        if (!owner.isAdded())
            return;
        owner.progressDialog.dismiss();
        if (success) {
            // The id is stored first, because both the share URL and finishWithCheckIn work from
            // owner.postId.
            owner.postId = creator.post.getId();
            // For example, option 2 skips sharing and finishes immediately, while options 1 and 3
            // try the share dialog.
            if (owner.shareOption == 1 || owner.shareOption == 3) {
                // The host must be FeedActionsActivity, since the status URL and hashtag are built
                // there.
                FeedActionsActivity activity = (FeedActionsActivity) owner.getActivity();
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(activity.buildStatusUrl(owner.eventId, owner.postId)))
                        .setQuote(owner.messageField.getText().toString())
                        .setShareHashtag(new ShareHashtag.Builder().setHashtag(activity.getFormattedHashtag()).build())
                        .build();
                // If the dialog cannot show this link, the code falls through to finishing.
                if (owner.shareDialog.canShow(linkContent)) {
                    owner.shareDialog.show(linkContent);
                    return;
                }
            }
            // Reached on success when no share dialog was shown.
            CheckInFragment.finishWithCheckIn(owner);
        } else if (owner.listener != null) {
            // A failed request calls the listener's onSuccess and leaves the screen open. With no
            // listener, only the progress dialog closes.
            owner.listener.onSuccess();
        }
    }
}
