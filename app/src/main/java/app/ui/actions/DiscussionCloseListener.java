/*
 * Click handler that closes the discussion popup by finishing its activity, without setting any
 * result here.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;

public class DiscussionCloseListener implements View.OnClickListener {
    public final DiscussionPopUpActivity activity;

    public DiscussionCloseListener(DiscussionPopUpActivity discussionPopUpActivity) {
        activity = discussionPopUpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
