/*
 * Binds ticket types to list rows and keeps the user's chosen quantity for each ticket. Each row's
 * status is chosen in a fixed order: sold out, not yet started, ended, then active. Description,
 * price, enabled colors and name are filled in next, and the row's quantity area gets a
 * QuantityClickListener. Picks made through that listener land in selectedTicketIds and
 * selectedQuantities, which this adapter reads back when a row is redrawn, so the shown quantity
 * follows the ticket rather than the recycled view.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.TicketType;

import app.navigation.StringUtils;
import app.ui.widget.DateHelper;
import app.ui.widget.MessageDateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TicketSelectionAdapter extends ArrayAdapter<TicketType> {
    /**
     * Ids of tickets with a non-zero quantity picked, each at most once; QuantityItemClickListener
     * keeps it in step with selectedQuantities.
     */
    public ArrayList<Integer> selectedTicketIds;
    /**
     * Maps ticket id to picked quantity; a missing key is shown as 0 when a row is bound.
     */
    public HashMap<Integer, Integer> selectedQuantities;
    public LayoutInflater inflater;
    /**
     * The same list handed to the ArrayAdapter, read by position in getView.
     */
    public ArrayList<TicketType> tickets;
    public int mainTextColor;
    public int darktextColor;
    public int disabledColor;
    public Typeface iconTypeface;
    public SimpleDateFormat dateFormat;

    /**
     * Loads the inflater, icon font, date format and the three text colors once, so getView need
     * not look them up per row, and starts with no tickets selected.
     */
    public TicketSelectionAdapter(Context context, int resourceId,
            ArrayList<TicketType> objects) {
        super(context, resourceId, objects);
        this.tickets = objects;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iconTypeface = Typeface.createFromAsset(getContext().getAssets(),
                "fontawesome-webfont.ttf");
        dateFormat = new MessageDateFormat();
        mainTextColor = getContext().getResources().getColor(
                R.color.main_txt_color);
        darktextColor = getContext().getResources().getColor(
                R.color.dark_gray);
        disabledColor = getContext().getResources().getColor(
                R.color.gray_disabled);
        selectedTicketIds = new ArrayList<Integer>();
        selectedQuantities = new HashMap<Integer, Integer>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final TicketHolder holder;

        // Fresh rows are inflated and their child views cached in a TicketHolder tag, while
        // recycled rows reuse that holder, so every field set below is set again on each pass.
        if (convertView == null) {
            holder = new TicketHolder();
            convertView = inflater.inflate(R.layout.ticket_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.ticket_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.ticket_date);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.ticket_description);
            holder.priceView = (TextView) convertView.findViewById(R.id.ticket_price);
            holder.flagView = (TextView) convertView.findViewById(R.id.ticket_flag);
            holder.quantityView = (TextView) convertView.findViewById(R.id.quantity);
            holder.quantityIconView = (TextView) convertView.findViewById(R.id.quantity_icon);
            holder.quantityLayout = (LinearLayout) convertView.findViewById(R.id.quantity_layout);
            holder.quantityIconView.setTypeface(iconTypeface);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }

        final TicketType ticket = tickets.get(position);

        // The checks run in order, so a sold-out ticket shows as sold out even if it has not
        // started or has ended; only the last branch shows the quantity picker.
        if (ticket.isSoldOut()) {
            // sold out
            holder.flagView
                    .setText(getContext().getResources().getString(R.string.sold_out));
            holder.flagView.setBackgroundResource(R.drawable.ticket_soldout_bk);
            holder.flagView.setTextColor(Color.parseColor("#ffffff"));
            holder.flagView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.GONE);

        } else if (DateHelper.isAfterNow(ticket.getStartDate())) {
            // Not started, show start date
            holder.flagView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.flagView.setText(getContext().getResources().getString(
                    R.string.not_started));
            holder.flagView.setTextColor(Color.parseColor("#cecece"));
            holder.flagView.setBackgroundResource(R.drawable.bg_ended);
            holder.dateView
                    .setText(getContext().getResources().getString(R.string.starts)
                            + ": " + dateFormat.format(ticket.getStartDate()));
            holder.dateView.setBackgroundResource(R.color.white);
            holder.quantityLayout.setVisibility(View.GONE);

        } else if (DateHelper.isInPast(ticket.getEndDate())) {
            // end date passed, ticket ended
            holder.dateView.setVisibility(View.GONE);
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setText(getContext().getResources()
                    .getString(R.string.ended));
            holder.flagView.setTextColor(Color.parseColor("#f2f2f2"));
            holder.flagView.setBackgroundResource(R.drawable.ticket_ended_bk);
            holder.quantityLayout.setVisibility(View.GONE);

        } else {
            // Active
            holder.flagView.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setBackgroundResource(R.color.white);
            holder.quantityLayout.setVisibility(View.VISIBLE);
            // Milliseconds left until the end date, split into whole days, hours and minutes by
            // integer division; e.g. 5,400,000 ms gives 0 days, 1 hour and 30 minutes.
            long difference = ticket.getEndDate().getTime()
                    - Calendar.getInstance().getTime().getTime();

            long days = difference / (1000 * 60 * 60 * 24);
            long hours = (difference - (1000 * 60 * 60 * 24 * days))
                    / (1000 * 60 * 60);
            long min = (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60
                    * 60 * hours)) / (1000 * 60);

            // With under a full day left, a countdown in hours and minutes is shown; otherwise the
            // end date is shown.
            if (days == 0) {
                holder.dateView.setText(Html.fromHtml(getContext().getString(
                        R.string.remaining_time)
                        + " <font color='#e35837'>"
                        + hours
                        + getContext().getString(R.string.hour)
                        + min
                        + getContext().getString(R.string.minute)
                        + "</font>"));
            } else {
                holder.dateView.setText(getContext().getString(R.string.end)
                        + dateFormat.format(ticket.getEndDate()));
                holder.dateView.setTextColor(darktextColor);
            }
        }

        // The description is rendered as HTML, and an empty one hides the view so a recycled row
        // does not keep another ticket's text.
        if (!StringUtils.Companion.isEmpty(ticket.getDescription())) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(Html.fromHtml(ticket
                    .getDescription()));
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        holder.priceView.setText(ticket.getPriceFormatted());

        // A ticket that is not both active and enabled gets gray text and a disabled quantity
        // area. The colors set here replace the date color chosen above.
        if (ticket.isActive() && tickets.get(position).isEnabled()) {
            holder.nameView.setTextColor(mainTextColor);
            holder.priceView.setTextColor(mainTextColor);
            holder.quantityView.setTextColor(mainTextColor);
            holder.dateView.setTextColor(darktextColor);
            holder.descriptionView.setTextColor(darktextColor);
            holder.quantityLayout.setEnabled(true);
        } else {
            holder.quantityLayout.setEnabled(false);
            holder.quantityView.setTextColor(disabledColor);
            holder.nameView.setTextColor(disabledColor);
            holder.priceView.setTextColor(disabledColor);
            holder.dateView.setTextColor(disabledColor);
            holder.descriptionView.setTextColor(disabledColor);
        }

        // With discount text and one of the three promo types, the name is followed by the
        // underlined discount in brackets; with no discount text, only the name is shown.
        if (StringUtils.Companion.isNotEmpty(ticket.getDiscountText())) {
            if (ticket.getPromoType().equalsIgnoreCase("FinalPriceDiscount") ||
                    ticket.getPromoType().equalsIgnoreCase("PercentageDiscount") ||
                    ticket.getPromoType().equalsIgnoreCase("AmountDiscount")) {
                holder.nameView.setText(Html.fromHtml(ticket.getName() + "( <u><font color='#e35837'>"
                        + ticket.getDiscountText() + "</font></u> )"));
            }
        } else {
            // Show name only.
            holder.nameView.setText(ticket.getName());
        }

        // The quantity comes from the stored picks, so a recycled row shows this ticket's own.
        Integer quantity = selectedQuantities.get(ticket.getId());
        holder.quantityView.setText(String.valueOf(quantity == null ? 0 : quantity));

        // A new listener on each bind ties the tap to this position's ticket and holder, since the
        // row view may have been recycled from another ticket.
        holder.quantityLayout.setOnClickListener(new QuantityClickListener(this, ticket, holder));

        return convertView;
    }

    /**
     * Caches a row's child views so they are looked up once per inflated row; the quantity
     * listeners use quantityLayout and quantityView.
     */
    public static class TicketHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView descriptionView;
        public TextView priceView;
        public TextView flagView;
        public TextView quantityView;
        public TextView quantityIconView;
        public LinearLayout quantityLayout;
    }


}
