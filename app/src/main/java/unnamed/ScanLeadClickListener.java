/*
 * Starts LeadScannerActivity with the leads list's event id and membership id as extras, whichever
 * scan button was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity;

import app.leads.list2.LeadsListFragment;

/**
 * The two scan buttons of the leads list (0 the empty list's button, 1 the floating one): both
 * open the lead scanner for the list's event and membership.
 */
public final class ScanLeadClickListener implements View.OnClickListener {
    public final int action;
    public final LeadsListFragment fragment;

    public ScanLeadClickListener(int action, LeadsListFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both values are read from the fragment on each click, so a later change to the event or
        // membershipId is picked up without rebuilding the listener.
        Intent intent = new Intent(fragment.getContext(), LeadScannerActivity.class);
        intent.putExtra("KEY_EVENT_ID", LeadsListFragment.getEventId(fragment));
        intent.putExtra("KEY_MEMBERSHIP_ID", fragment.membershipId);
        fragment.startActivity(intent);
    }
}
