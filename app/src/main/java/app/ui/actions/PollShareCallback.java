/*
 * Facebook share callback for polls that ends the poll screen through
 * PollCreateFragment.finishWithResult, whether the share succeeds, is cancelled or fails.
 */
package app.ui.actions;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class PollShareCallback implements FacebookCallback<Sharer.Result> {
    private final PollCreateFragment owner;

    public PollShareCallback(PollCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        PollCreateFragment.finishWithResult(owner);
    }

    @Override
    public void onCancel() {
        PollCreateFragment.finishWithResult(owner);
    }

    @Override
    public void onError(FacebookException e) {
        PollCreateFragment.finishWithResult(owner);
    }
}
