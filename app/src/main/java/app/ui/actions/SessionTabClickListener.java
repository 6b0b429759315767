/*
 * On click, switches the session details screen to its feed tab, using the feed tab tag and index
 * 1.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;

public class SessionTabClickListener implements View.OnClickListener {
    private final SessionDetailsFragment fragment;

    public SessionTabClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SessionDetailsTabActivity) fragment.getActivity()).selectTab(SessionDetailsTabActivity.feedTabTag, 1);
    }
}
