/*
 * Done button handler that just finishes the discussion popup activity, so the caller receives
 * whatever result was set earlier.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;

public class DiscussionDoneListener implements View.OnClickListener {

    public final DiscussionPopUpActivity activity;

    public DiscussionDoneListener(DiscussionPopUpActivity discussionPopUpActivity) {
        activity = discussionPopUpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
