/*
 * Handles taps on lead list rows by opening another screen. A header of a group with more than 3
 * leads opens the view-all screen with the fragment's current filters, and a single lead opens its
 * profile. Headers of smaller groups and items of any other type do nothing.
 */
package app.leads.list2;

import android.content.Intent;

import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity;
import com.brilatec.android.whitelabeled.solvera.models.LeadGroupHeaderModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;
import com.brilatec.android.whitelabeled.solvera.viewallleads.ViewAllLeadsActivity;

import app.leads.model.LeadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;

public final class OnLeadClick extends Lambda implements Function1 {
  public final LeadsListFragment fragment;

  @Override
  public Object invoke(Object o) {
    LeadItem lead = (LeadItem) o;
    int listItemType = lead.getListItemType();
    // item type 1 is a group header, 2 is a single lead
    LeadItem.Companion.getFirstLetterType();
    if (listItemType == 1) {
      LeadGroupHeaderModel header = (LeadGroupHeaderModel) lead;
      if (header.getGroupSize() > 3) {
        Intent viewAllIntent = new Intent(fragment.getContext(), ViewAllLeadsActivity.class);
        viewAllIntent.putExtra("KEY_EVENT_ID", LeadsListFragment.getEventId(fragment));
        viewAllIntent.putExtra("KEY_LEAD_LIST_TYPE", fragment.leadListType);
        viewAllIntent.putExtra("KEY_SEARCH_KEYWORD", fragment.searchKeyword);
        viewAllIntent.putExtra("KEY_LEAD_GROUP_BY", fragment.groupBy);
        // When grouping by "Company" the header's title is sent as the group key, otherwise the
        // header's own group key is sent.
        viewAllIntent.putExtra(
          "KEY_LEAD_GROUP_KEY",
          "Company".equals(fragment.groupBy)
            ? header.getGroupTitle()
            : header.getGroupKey()
        );
        // Rates are held as Integer[] in the fragment but sent as int[], the form
        // LeadsListFragment reads back from its arguments with getIntArray.
        viewAllIntent.putExtra("KEY_LEAD_RATE_FILTER", ArraysKt.toIntArray(fragment.rates));
        viewAllIntent.putExtra("KEY_MEMBERSHIP_ID", fragment.membershipId);
        viewAllIntent.putExtra(
          "groupTitle",
          header.getGroupTitle()
        );
        // Uses the fragment's context, so it needs the fragment to be attached when the row is
        // tapped.
        fragment.startActivity(viewAllIntent);
      }
    } else {
      LeadItem.Companion.getLeadItemType();
      if (listItemType == 2) {
        LeadModel leadModel = (LeadModel) lead;
        Intent leadProfile = new Intent(fragment.getContext(), LeadProfileActivity.class);
        leadProfile.putExtra("KEY_EVENT_ID", LeadsListFragment.getEventId(fragment));
        leadProfile.putExtra("KEY_LEAD_ID", leadModel.getLeadId());
        fragment.startActivity(leadProfile);
      }
    }
    // Unit is returned because the adapter calls this as a Kotlin Function1 returning Unit.
    return Unit.INSTANCE;
  }

  public OnLeadClick(LeadsListFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
