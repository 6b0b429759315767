/*
 * Click handler whose onClick does nothing; attaching it makes a view take clicks without any
 * action.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;

public class DiscussionNoOpListener implements View.OnClickListener {
    public DiscussionNoOpListener(DiscussionPopUpActivity discussionPopUpActivity) {
    }

    @Override
    public void onClick(View view) {

    }
}
