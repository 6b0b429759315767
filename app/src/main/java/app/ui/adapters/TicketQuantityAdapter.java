/*
 * Shows each Integer in the list as a single text row, reusing rows through a view holder kept in
 * the view's tag.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;

public class TicketQuantityAdapter extends ArrayAdapter<Integer> {

    public LayoutInflater inflater;
    /**
     * The same list passed to the superclass, read by position in getView.
     */
    public ArrayList<Integer> quantities;

    public TicketQuantityAdapter(Context context,
                                 ArrayList<Integer> quantities) {
        super(context, 0, quantities);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.quantities = quantities;
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        TicketQuantityViewHolder holder;
        View rowView;

        // A new row inflates ticket_quantity_item with no parent and caches its text view. A
        // recycled row fetches the holder from its tag.
        if (convertView == null) {
            holder = new TicketQuantityViewHolder();

            rowView = inflater.inflate(R.layout.ticket_quantity_item, null);
            holder.quantityText = (TextView) rowView
                    .findViewById(R.id.quantity_item);

            rowView.setTag(holder);

        } else {
            rowView = convertView;
            holder = (TicketQuantityViewHolder) rowView.getTag();
        }

        // Concatenating with an empty string turns the Integer into text, so 3 becomes "3" and a
        // null entry shows as "null".
        holder.quantityText.setText(quantities.get(position) + "");

        return rowView;
    }

    public static class TicketQuantityViewHolder {

        public TextView quantityText;


    }
}
