/*
 * Opens a drop-down list of ticket quantities under a row's quantity area when that area is
 * tapped. The list is built from the ticket's per-order limits and shown through a
 * TicketQuantityAdapter in a focusable popup. A QuantityItemClickListener, given the same list and
 * popup, writes the pick back into the owning TicketSelectionAdapter.
 */
package app.ui.adapters;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketType;

import java.util.ArrayList;

public class QuantityClickListener implements View.OnClickListener {
    public final TicketSelectionAdapter adapter;
    public final TicketType ticket;
    public final TicketSelectionAdapter.TicketHolder holder;

    public QuantityClickListener(TicketSelectionAdapter owner, TicketType ticket, TicketSelectionAdapter.TicketHolder holder) {
        this.adapter = owner;
        this.ticket = ticket;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Build the quantities list
        ArrayList<Integer> quantities = new ArrayList<Integer>();
        int maxPerOrder = ticket.getMaxPerOrder();
        // Remaining stock lowers the upper bound only when it is positive and below the per-order
        // maximum; e.g. max 10 with 3 remaining gives 3, while 0 remaining leaves 10.
        if (ticket.getRemainingTicketsQuantity() > 0
                && ticket.getRemainingTicketsQuantity() < ticket.getMaxPerOrder()) {
            maxPerOrder = ticket.getRemainingTicketsQuantity();
        }
        // Zero is always offered first so the user can clear a pick; with a minimum of 1 and a
        // bound of 3 the list is [0, 1, 2, 3].
        quantities.add(0);
        for (int i = ticket.getMinPerOrder(); i <= maxPerOrder; i++) {
            quantities.add(i);
        }
        TicketQuantityAdapter quantityAdapter = new TicketQuantityAdapter(adapter.getContext(), quantities);
        View view = adapter.inflater.inflate(R.layout.tickets_quantity_listview, null, false);
        ListView lv = (ListView) view.findViewById(R.id.list);
        lv.setAdapter(quantityAdapter);
        final PopupWindow popupWindow = new PopupWindow(adapter.getContext());
        popupWindow.setContentView(view);
        popupWindow.setWidth(adapter.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.width_70));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        lv.setOnItemClickListener(new QuantityItemClickListener(this, quantities, popupWindow));
        popupWindow.showAsDropDown(holder.quantityLayout);
    }
}
