/*
 * Any click finishes the held activity, as the sessions listener does; the view is never read, so
 * one instance fits several buttons.
 */
package app.client.mobile.common.attendees.profile.other.mutuals.skills;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the mutual skills and interests screen: closes it.
 */
public final class MutualSkillsBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public MutualSkillsBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
