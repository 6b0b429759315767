/*
 * Shows the attendees. If the configured bottom tabs include one of type "attendees", the home
 * activity switches to that tab; otherwise the attendee list activity opens with the forward
 * transition.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListActivity;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;

public class AttendeesTabClickListener implements View.OnClickListener {
    public final AttendeePreviewFragment fragment;

    public AttendeesTabClickListener(AttendeePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean found = false;
        // The type is matched ignoring case. The loop does not stop at a match, so each matching
        // tab calls selectTab again.
        for (BottomTabItem item : fragment.configuration.getBottomTabs()) {
            if (item.getType().equalsIgnoreCase("attendees")) {
                ((HomeActivity) fragment.getActivity()).selectTab(((HomeActivity) fragment.getActivity()).getAttendeesTab());
                found = true;
            }
        }
        if (!found) {
            fragment.startActivity(AttendeeListActivity.Companion.createIntent(fragment.requireContext(), fragment.eventId, "Home"));
            fragment.activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        }
    }
}
