/*
 * Click handler for an agenda action: with an intent it opens attendee selection through
 * EventDetailsActionsFragment.startAttendeeSelectFor, and without one it shows the
 * schedule-meeting string through the fragment's showMessage.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;

public class ActionClickListener implements View.OnClickListener {
    public final EventDetailsActionsFragment fragment;
    public final Intent intent;

    public ActionClickListener(EventDetailsActionsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (intent != null) {
            EventDetailsActionsFragment.startAttendeeSelectFor(fragment, intent);
        } else {
            fragment.showMessage(fragment.getString(R.string.schedule_meeting), 6);
        }
    }
}
