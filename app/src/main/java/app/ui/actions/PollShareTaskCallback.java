/*
 * Handles the end of the poll post task. It dismisses the progress dialog, records the new post
 * id, and then either opens a Facebook link share for the poll or finishes the screen. A share
 * that is shown ends in finishWithResult through PollShareCallback.
 */
package app.ui.actions;

import android.net.Uri;

import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.PostCreator;

public class PollShareTaskCallback implements TaskCallback {
    private final PollCreateFragment owner;
    private final PostCreator pollHelper;

    public PollShareTaskCallback(PollCreateFragment owner, PostCreator pollHelper) {
        this.owner = owner;
        this.pollHelper = pollHelper;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // Returns early once the fragment is detached, because its context and views are no longer
        // usable; the progress dialog is left as it is.
        if (!owner.isAdded())
            return;
        owner.progressDialog.dismiss();
        // On failure nothing more is done, and the user stays on the poll screen.
        if (success) {
            owner.postId = pollHelper.post.getId();
            // Only an answer count of 1 or 3 leads to a share; any other count finishes at once.
            if (owner.answerCount == 1 || owner.answerCount == 3) {
                FeedActionsActivity context = (FeedActionsActivity) (owner.getContext());
                // The shared link points at the new post's status URL and carries the activity's
                // formatted hashtag; the poll title is used as the quote.
                String link = context.buildStatusUrl(owner.eventId, owner.postId),
                        hunshtag = ((FeedActionsActivity) (owner.getContext())).getFormattedHashtag();
                ShareLinkContent linkContent = null;
                // Link content is built only when the title is not empty; with an empty title
                // linkContent stays null and the dialog is not shown.
                if (StringUtils.INSTANCE.isNotEmpty(owner.titleEdit.getEditableText().toString()))
                    linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(link))
                            .setQuote(owner.titleEdit.getText().toString())
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(hunshtag).build())
                            .build();

                if (owner.shareDialog.canShow(linkContent))
                    if (linkContent != null)
                        owner.shareDialog.show(linkContent);
            } else {
                PollCreateFragment.finishWithResult(owner);
            }
        }

    }
}
