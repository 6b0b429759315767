/*
 * Click handler for a session feed's camera button. Unless SessionFeedFragment.blockGuestAction
 * returns true for this "Camera" action, it asks the fragment to pick an attachment from the
 * camera source.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

import app.guest.session.ActionType;

public class CameraButtonListener implements View.OnClickListener {
    public final SessionFeedFragment owner;

    public CameraButtonListener(SessionFeedFragment sessionFeedFragment) {
        owner = sessionFeedFragment;
    }

    @Override
    public void onClick(View v) {
        if (!SessionFeedFragment.blockGuestAction(owner, "Camera", owner.getString(R.string.write_post), ActionType.OPEN_SCREEN.value)) {
            owner.pickAttachment(HomeFeedsFragment.AttachmentSource.CAMERA);
        }
    }
}
