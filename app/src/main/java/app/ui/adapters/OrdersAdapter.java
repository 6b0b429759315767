/*
 * Binds each ticket order to a reused list row and can start a web checkout for it. getView fills
 * a cached OrderViewHolder and picks the status text, colour and pay button through a fixed order
 * of checks. It may also nest a TicketListAdapter built from the order's ticket summary. The pay
 * button calls openPayOrder, which builds the checkout path from the event id and the order id and
 * starts it for a result. Rows are reused, so every branch sets the visibility of both the pay
 * button and the ticket list itself.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PayOrderWebviewActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.TicketOrder;

import java.util.List;

import app.ui.widget.DateHelper;

/**
 * The ticket orders of one event: code, date, amount and approval state of each. An order awaiting
 * approval shows as pending; an approved unpaid one offers "pay now", which opens the web checkout
 * of that order; a paid one lists its tickets (TicketListAdapter, with a link to each ticket's
 * details when the order is the user's own, myOrders).
 */
public class OrdersAdapter extends ArrayAdapter<TicketOrder> {

    public final Activity activity;
    /**
     * The same list handed to ArrayAdapter; getView reads orders from it by position.
     */
    public final List<TicketOrder> orders;
    public final EventApiV2 event;
    /**
     * When false, no order shows a ticket list, whatever its status.
     */
    public final boolean showTickets;
    public final LayoutInflater inflater;
    public final Resources resources;
    // The orders listed are the signed-in user's own (EventOrdersActivity asks for them)
    public boolean myOrders = true;

    public OrdersAdapter(Activity activity, int resource, List<TicketOrder> orders, EventApiV2 event, boolean showTickets) {
        super(activity, resource, orders);
        this.activity = activity;
        this.orders = orders;
        this.event = event;
        this.showTickets = showTickets;
        inflater = LayoutInflater.from(activity);
        resources = activity.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // The holder stored as the tag on first inflation saves the findViewById lookups when the
        // list hands back a reused row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item, parent, false);
            holder = new OrderViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.code);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.payButton = (Button) convertView.findViewById(R.id.pay_now);
            holder.ticketsView = (ListView) convertView.findViewById(R.id.list);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        final TicketOrder order = orders.get(position);
        // A null or empty short code falls back to the full code. For example, a shortCode of ""
        // shows getCode().
        holder.codeView.setText(order.getShortCode() != null && !order.getShortCode().isEmpty() ? order.getShortCode() : order.getCode());
        holder.dateView.setText(DateHelper.getMessageDate(activity, order.getDate()));
        // amountFormatted is the order's total, for all its tickets
        holder.amountView.setText(order.getTicketsCount() + (order.getTicketsCount() == 1 ? " ticket" : " tickets") + " - " + order.getAmountFormatted());

        // A null status is not pending, and the match ignores case, so "AWAITING_APPROVAL" counts.
        // Pending is tested before isPaid, so a paid order still awaiting approval shows as
        // pending.
        boolean pending = order.getApprovalStatus() != null && order.getApprovalStatus().equalsIgnoreCase("awaiting_approval");
        if (pending) {
            holder.statusView.setText(resources.getString(R.string.pending_approval));
            holder.statusView.setTextColor(resources.getColor(R.color.orange));
            holder.payButton.setVisibility(View.GONE);
        } else if (order.isPaid()) {
            holder.statusView.setText(resources.getString(R.string.paid));
            holder.statusView.setTextColor(resources.getColor(R.color.paid));
            holder.payButton.setVisibility(View.GONE);
        } else {
            // Reached when the order is neither pending nor paid. A null approval status lands
            // here and hides the pay button, because equalsIgnoreCase(null) returns false.
            holder.statusView.setText(resources.getString(R.string.not_paid));
            holder.statusView.setTextColor(resources.getColor(R.color.red));
            // Only an approved order goes to checkout; a refused one stays unpaid without it.
            holder.payButton.setVisibility("approved".equalsIgnoreCase(order.getApprovalStatus()) ? View.VISIBLE : View.GONE);
            // The listener captures this row's order, so a click pays for the order bound at that
            // moment.
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPayOrder(order.getId());
                }
            });
        }

        // All four conditions must hold. The list can show for an order of any status. The third
        // argument is true only for a paid order when myOrders is set.
        if (showTickets && order.getTicketSummary() != null && !order.getTicketSummary().isEmpty() && event != null) {
            holder.ticketsView.setVisibility(View.VISIBLE);
            holder.ticketsView.setAdapter(new TicketListAdapter(activity, 0, order.getTicketSummary(), order.isPaid() && myOrders, event));
        } else {
            // Hiding is needed because a reused row may still show the previous order's tickets.
            holder.ticketsView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void openPayOrder(String orderId) {
        // Without an event, falls back to the event_id extra of the activity's own intent.
        String eventId = event != null ? event.getId() : activity.getIntent().getStringExtra(activity.getString(R.string.event_id));
        Intent intent = new Intent(activity, PayOrderWebviewActivity.class);
        // For event id e1 and order id o9, the path ends in e1/pay/o9.
        intent.putExtra("linkUrl", "https://ticketing.example/" + eventId + "/pay/" + orderId);
        intent.putExtra(activity.getString(R.string.event_id), eventId);
        // Request 1: the orders screen refetches when the checkout returns.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Plain holder kept as the row's tag. Its fields are filled once per inflated row and reused
     * afterwards.
     */
    public static class OrderViewHolder {
        public TextView codeView;
        public TextView dateView;
        public TextView amountView;
        public TextView statusView;
        public Button payButton;
        public ListView ticketsView;
    }
}
