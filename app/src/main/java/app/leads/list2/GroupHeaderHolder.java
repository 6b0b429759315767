/*
 * Binds a group header row: it shows the group title, and only for a group of more than 3 leads
 * shows the view-all label and makes the whole row clickable, passing the header model to the
 * click listener the adapter set.
 */
package app.leads.list2;

import android.view.View;
import android.widget.TextView;

import com.brilatec.android.whitelabeled.solvera.models.LeadGroupHeaderModel;

import app.ids.ViewIds;
import app.leads.model.LeadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupHeaderHolder extends BaseLeadViewHolder {
  public GroupHeaderHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(LeadItem leadItem) {
    // The cast relies on the adapter creating this holder only for view type 1, the header item
    // type.
    final LeadGroupHeaderModel groupHeader = (LeadGroupHeaderModel) leadItem;
    ((TextView) itemView.findViewById(ViewIds.groupTitle)).setText(groupHeader.getGroupTitle());
    if (groupHeader.getGroupSize() > 3) {
      ((TextView) itemView.findViewById(ViewIds.groupViewAll)).setVisibility(View.VISIBLE);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          Function1<? super LeadItem, Unit> listener = GroupHeaderHolder.this.clickListener;
          if (listener != null) {
            listener.invoke(groupHeader);
          }
        }
      });
    } else {
      ((TextView) itemView.findViewById(ViewIds.groupViewAll)).setVisibility(View.GONE);
      // Holders are recycled, so a row last bound to a large group would otherwise keep that
      // group's click listener.
      itemView.setOnClickListener(null);
    }
  }
}
