/*
 * Facebook share callback that ends the post screen through PostFeedFragment.finishWithResult,
 * whether the share succeeds, is cancelled or fails.
 */
package app.ui.actions;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class ImageShareCallback implements FacebookCallback<Sharer.Result> {
    private final PostFeedFragment owner;

    public ImageShareCallback(PostFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        PostFeedFragment.finishWithResult(owner);
    }

    @Override
    public void onCancel() {
        PostFeedFragment.finishWithResult(owner);
    }

    @Override
    public void onError(FacebookException e) {
        PostFeedFragment.finishWithResult(owner);
    }
}
