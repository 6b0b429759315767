/*
 * Routes a view click to the held HomeFeedsFragment, whose login check decides whether the
 * composer opens with a camera attachment.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;

public class CameraClickListener implements View.OnClickListener{
	
	/**
	 * Set once in the constructor and used by both fragment calls in onClick.
	 */
	public final HomeFeedsFragment fragment;

	public CameraClickListener(HomeFeedsFragment homeFeedsFragment) {
		this.fragment = homeFeedsFragment;
	}

	@Override
	public void onClick(View view) {
		// The composer opens with a camera attachment only when promptLoginForAction returns
		// false.
		if (!HomeFeedsFragment.promptLoginForAction(fragment,
				HomeFeedsFragment.AttachmentSource.CAMERA.label))
			fragment.openComposerWithAttachment(HomeFeedsFragment.AttachmentSource.CAMERA);
	}
}
