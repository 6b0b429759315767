/*
 * A click records a "Post" open-screen action through EventTimelineFragment.recordActionFor and
 * falls through to openFeedActions only if that call returns false.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.elaraby.R;

import app.guest.session.ActionType;

public class PostComposeClickListener implements View.OnClickListener {
    public final EventTimelineFragment activity;

    public PostComposeClickListener(EventTimelineFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean recorded = EventTimelineFragment.recordActionFor(activity, "Post", activity.getString(R.string.write_post), ActionType.OPEN_SCREEN.value);
        if (!recorded) {
            activity.openFeedActions();
        }
    }
}
