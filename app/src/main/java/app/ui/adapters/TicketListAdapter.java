/*
 * Lists ticket types in one of two row layouts, chosen for the whole list by showBuyerDetails.
 * Without buyer details a row shows the name and count times price. With them it shows the buyer's
 * name and email and a view-ticket link that opens TicketDetailsActivity. Row widgets are cached
 * in a TicketViewHolder stored as the view's tag.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.TicketDetailsActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.TicketType;

import java.util.ArrayList;

public class TicketListAdapter extends ArrayAdapter<TicketType> {

    public ArrayList<TicketType> tickets;
    public LayoutInflater inflater;
    public EventApiV2 eventApi;
    /**
     * Fixed at construction, it sets the reported view type, the layout inflated and the text
     * bound for every row.
     */
    public boolean showBuyerDetails;

    public TicketListAdapter(Context context, int resource, ArrayList<TicketType> tickets, boolean showBuyerDetails, EventApiV2 eventApi) {
        super(context, resource, tickets);

        this.tickets = tickets;
        this.eventApi = eventApi;
        this.showBuyerDetails = showBuyerDetails;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position gets the same type, 0 with buyer details and 1 without, so a recycled row
        // always has the matching layout.
        if(showBuyerDetails)
            return 0;
        else return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketViewHolder holder;

        boolean isNormal = false;
        if (!showBuyerDetails)
            isNormal = true;

        if(convertView == null) {
            holder = new TicketViewHolder();

            // Only the paid-ticket layout has buyer fields, so buyerNameText and buyerEmailText
            // stay null in plain-layout holders and are touched only when isNormal is false.
            if (!isNormal) {
                convertView = inflater.inflate(R.layout.order_paid_ticket_item, null);
                holder.buyerEmailText = (TextView) convertView.findViewById(R.id.att_email);
                holder.buyerNameText = (TextView) convertView.findViewById(R.id.att_name);
            } else {
                convertView = inflater.inflate(R.layout.order_ticket_item, null);
            }
            holder.amountText = (TextView) convertView.findViewById(R.id.amount);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }

        final TicketType ticket = tickets.get(position);

        holder.nameText.setText(ticket.getName());

        if (isNormal) {
            // For example, 3 tickets at formatted price P read "3 X P"; the listener is cleared so
            // the amount is not clickable here.
            holder.amountText.setText(ticket.getNoOfTickets() + " X " + ticket.getPriceFormatted());
            holder.amountText.setOnClickListener(null);
        }
        else {
            holder.buyerNameText.setText(ticket.getBuyerName());
            holder.buyerEmailText.setText(ticket.getBuyerEmail());

            holder.amountText.setText(getContext().getResources().getString(R.string.view_ticket));

            // The ticket is captured per bind, so each link opens its own ticket, passed with the
            // event id under keys from string resources.
            holder.amountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ticketIntent = new Intent(getContext(), TicketDetailsActivity.class);
                    ticketIntent.putExtra(getContext().getString(R.string.event_id), eventApi.getId());
                    ticketIntent.putExtra(getContext().getString(R.string.const_ticket), ticket);
                    getContext().startActivity(ticketIntent);
                }
            });
        }

        return convertView;
    }

    public static class TicketViewHolder {
        public TextView nameText, amountText, buyerNameText, buyerEmailText;
    }

}
