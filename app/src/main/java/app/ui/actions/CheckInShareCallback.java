/*
 * Keeps the check-in fragment only to pass it to the static CheckInFragment.finishWithCheckIn.
 * Neither the share result nor the FacebookException is read, so the check-in ends the same way
 * whether or not the post was published.
 */
package app.ui.actions;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Check-in share handler; success, cancel and error all finish the screen with the check-in
 * result.
 */
public class CheckInShareCallback implements FacebookCallback<Sharer.Result> {
    private final CheckInFragment owner;

    public CheckInShareCallback(CheckInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        CheckInFragment.finishWithCheckIn(owner);
    }

    @Override
    public void onCancel() {
        CheckInFragment.finishWithCheckIn(owner);
    }

    @Override
    public void onError(FacebookException e) {
        CheckInFragment.finishWithCheckIn(owner);
    }
}
