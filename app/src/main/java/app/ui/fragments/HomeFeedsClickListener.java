/*
 * Click listener for HomeFeedsFragment that calls the static promptLoginForAction with the
 * AttachmentSource.NON label and, only when that returns false, opens the fragment's composer with
 * AttachmentSource.NON.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

public class HomeFeedsClickListener implements View.OnClickListener {
    public final HomeFeedsFragment fragment;

    public HomeFeedsClickListener(HomeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!HomeFeedsFragment.promptLoginForAction(fragment, HomeFeedsFragment.AttachmentSource.NON.label)) {
            fragment.openComposerWithAttachment(HomeFeedsFragment.AttachmentSource.NON);
        }
    }
}
