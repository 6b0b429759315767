/*
 * Any click finishes the held activity; the clicked view is never read, so one instance can serve
 * several views.
 */
package app.client.mobile.common.attendees.profile.other.mutuals.sessions;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the mutual sessions screen: closes it.
 */
public final class MutualSessionsBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public MutualSessionsBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
