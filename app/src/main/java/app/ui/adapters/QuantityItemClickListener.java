/*
 * Applies a quantity picked from the popup list to one ticket row: it shows the number, closes the
 * popup, updates the owning adapter's selection state and then redraws the list. Picking 0 drops
 * the ticket from both the id list and the quantity map. Any other value adds the id once and
 * stores the quantity.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class QuantityItemClickListener implements AdapterView.OnItemClickListener {
    public final QuantityClickListener clickListener;
    public final ArrayList quantities;
    public final PopupWindow popupWindow;

    public QuantityItemClickListener(QuantityClickListener clickListener, ArrayList quantities, PopupWindow popupWindow) {
        this.clickListener = clickListener;
        this.quantities = quantities;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickListener.holder.quantityView.setText(quantities.get(position) + "");
        popupWindow.dismiss();

        if ((Integer)quantities.get(position) == 0) {
            if (clickListener.adapter.selectedTicketIds.contains(clickListener.ticket.getId())) {
                // Boxing the id makes this remove the matching value rather than the element at
                // that index.
                clickListener.adapter.selectedTicketIds.remove(new Integer(clickListener.ticket.getId()));
                clickListener.adapter.selectedQuantities.remove(clickListener.ticket.getId());
            }
        } else {
            if (!clickListener.adapter.selectedTicketIds.contains(clickListener.ticket.getId())) {
                clickListener.adapter.selectedTicketIds.add(clickListener.ticket.getId());
            }
            clickListener.adapter.selectedQuantities.put(
                    clickListener.ticket.getId(), (Integer) quantities.get(position));
        }
        clickListener.adapter.notifyDataSetChanged();

    }
}
