/*
 * Adapts the fragment's lead items to a RecyclerView with two row kinds. Each item's own type
 * picks the layout and holder in onCreateViewHolder, and each bind hands the holder the current
 * click callback before filling it. The leads list is public and edited by the fragment, which
 * must notify the adapter after each change.
 */
package app.leads.list2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;
import java.util.List;

import app.leads.model.LeadItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LeadsAdapter extends RecyclerView.Adapter<BaseLeadViewHolder> {
  public Function1<? super LeadItem, Unit> onLeadClick;
  public List<LeadItem> leads = new ArrayList<>();

  public LeadsAdapter(String eventId) {
    super();
  }

  @Override
  public int getItemCount() {
    return leads.size();
  }

  @Override
  public void onBindViewHolder(BaseLeadViewHolder holder, int position) {
    // Set on every bind, so recycled holders always carry the latest onLeadClick, including null.
    holder.clickListener = onLeadClick;
    holder.bind(leads.get(position));
  }

  @Override
  public int getItemViewType(int position) {
    return leads.get(position).getListItemType();
  }

  @Override
  public BaseLeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // view type 2 is a lead row, 1 is a group header
    LeadItem.Companion.getLeadItemType();
    BaseLeadViewHolder holder;
    if (viewType == 2) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lead_list_item, parent, false);
      holder = new LeadViewHolder(itemView);
    } else {
      LeadItem.Companion.getFirstLetterType();
      if (viewType != 1) {
        // Any other type, e.g. 3, fails here as soon as the first row of that type is created.
        throw new IllegalArgumentException("this lead is not handled yet");
      }
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lead_group_header_layout, parent, false);
      holder = new GroupHeaderHolder(itemView);
    }
    return holder;
  }
}
