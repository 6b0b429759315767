/*
 * onClick copies the activity's current event, list type, search keyword, rate filter and
 * membership id into extras for SendingLeadsActivity and starts it. The activity's public fields
 * are read at click time, so the export reflects whatever filter was applied last.
 */
package app.leads.viewall;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.solvera.sendingleads.SendingLeadsActivity;
import com.brilatec.android.whitelabeled.solvera.viewallleads.ViewAllLeadsActivity;

/**
 * Opens the export screen for the leads shown: the same event, list type, search, rates and
 * membership, with how many of the team's leads that is.
 */
public final class ExportButtonClickListener implements View.OnClickListener {
    public final ViewAllLeadsActivity activity;

    public ExportButtonClickListener(ViewAllLeadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SendingLeadsActivity.class);
        intent.putExtra("KEY_EVENT_ID", activity.eventId);
        intent.putExtra("KEY_LEAD_LIST_TYPE", activity.leadListType);
        intent.putExtra("KEY_SEARCH_KEYWORD", activity.searchKeyword);
        intent.putExtra("KEY_LEAD_RATE_FILTER", activity.rateFilter);
        // While leadsCount is still null, both count extras are left out. A "my" list sends the
        // member's count and any other type sends the team's: my 12 and all 40 give 12 and a total
        // of 40.
        if (activity.leadsCount != null) {
            intent.putExtra("KEY_LEADS_COUNT", "my".equals(activity.leadListType)
                    ? activity.leadsCount.getMyLeadsCount() : activity.leadsCount.getAllLeadsCount());
            intent.putExtra("KEY_LEADS_TOTAL_COUNT", activity.leadsCount.getAllLeadsCount());
        }
        intent.putExtra("KEY_MEMBERSHIP_ID", activity.membershipId);
        activity.startActivity(intent);
    }
}
