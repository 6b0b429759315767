/*
 * Lists the user's ticket orders in a RecyclerView, with a loading row wherever the list holds
 * null. getItemViewType chooses the type from that null check, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills a ticket row with a count and price line and a
 * coloured status label. Each ticket row also calls bindEvent to show the order's event, taken
 * from the cache when present and otherwise fetched, with the views filled in the fetch callback.
 * The image options, icon font and status colours are built once in the constructor and shared by
 * every holder through the inner classes.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventOrdersActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.TicketOrderApiV2;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.EventDetailsTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * A null entry in orders is shown as a loading row; any other entry is a ticket order.
 */
public class TicketOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and compared in onCreateViewHolder; the two values must stay
     * distinct, or null entries would be built as ticket rows.
     */
    public int ticketViewType = 1;
    public int loadingViewType = 0;
    /**
     * Stored as given, not copied, so changes the caller makes to this list show up only after the
     * matching notify call.
     */
    public List<TicketOrderApiV2> orders;
    public Activity activity;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public Typeface iconFont;
    public EventApiV2 event;
    public Resources resources;
    /**
     * Resolved once here: paid uses theme1, not paid uses red and awaiting approval uses orange,
     * for both the status text and its icon.
     */
    public int paidColor;
    public int notPaidColor;
    public int pendingColor;

    public TicketOrdersAdapter(Activity activity, List<TicketOrderApiV2> orders) {
        this.activity = activity;
        this.orders = orders;
        imageLoader = ImageLoader.getInstance();
        resources = activity.getResources();

        // The padding dimension serves as the corner radius for event images.
        int padding2 = resources.getDimensionPixelSize(
                R.dimen.padding_2);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        RoundedBitmapDisplayer rbd = new RoundedBitmapDisplayer(
                padding2);
        builder.displayer(rbd);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();

        // The status icon is drawn as text in this font, with the glyph taken from string
        // resources on each bind.
        iconFont = Typeface.createFromAsset(activity.getAssets(),
                "fontawesome-webfont.ttf");

        paidColor = resources.getColor(R.color.theme1);
        notPaidColor = resources.getColor(R.color.red);
        pendingColor = resources.getColor(R.color.orange);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null when the view type matches neither constant.
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // A view type other than these two returns null, which RecyclerView does not accept.
        if (viewType == ticketViewType) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ticket_row, parent, false);
            viewHolder = new TicketViewHolder(v);
        } else if (viewType == loadingViewType) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Includes null loading entries, so a trailing null adds one row.
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the branch by holder class rather than by view type, which gives the same result
        // because onCreateViewHolder pairs each type with one holder class.
        if (holder instanceof TicketViewHolder) {
            // Non-null here, because the ticket type is chosen only for non-null entries.
            TicketOrderApiV2 order = this.orders.get(position);
            ((TicketViewHolder) holder).bindEvent(position);


            // One ticket uses the singular word, any other count, including zero, the plural.
            if (order.getTicketsCount() == 1) {
                ((TicketViewHolder) holder).priceView.setText(order.getTicketsCount() + " ticket" + " - " + order.getCurrency() + " " + order.getPrice());
            } else {
                ((TicketViewHolder) holder).priceView.setText(order.getTicketsCount() + " tickets" + " - " + order.getCurrency() + " " + order.getPrice());
            }
            // awaiting_approval and paid are matched case-insensitively; any other status,
            // including an unknown one, shows as Not Paid.
            if (order.getStatus().equalsIgnoreCase("awaiting_approval")) {
                ((TicketViewHolder) holder).statusView.setText("Pending Approval");
                ((TicketViewHolder) holder).statusIconView.setText(resources.getString(R.string.icon_warning_sign));
                ((TicketViewHolder) holder).statusIconView.setTextColor(pendingColor);
                ((TicketViewHolder) holder).statusView.setTextColor(pendingColor);
            } else {
                // Example: a status of "PAID" matches here, while "refunded" falls through to Not
                // Paid.
                if (order.getStatus().equalsIgnoreCase("paid")) {
                    ((TicketViewHolder) holder).statusView.setText("Paid");
                    ((TicketViewHolder) holder).statusIconView.setText(resources.getString(R.string.icon_ok_sign));
                    ((TicketViewHolder) holder).statusIconView.setTextColor(paidColor);
                    ((TicketViewHolder) holder).statusView.setTextColor(paidColor);
                } else {
                    ((TicketViewHolder) holder).statusView.setText("Not Paid");
                    ((TicketViewHolder) holder).statusView.setTextColor(notPaidColor);
                    ((TicketViewHolder) holder).statusIconView.setText(resources.getString(R.string.icon_warning_sign));
                    ((TicketViewHolder) holder).statusIconView.setTextColor(notPaidColor);
                }
            }
        } else {
            ((LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(
                    (new LightingColorFilter(Color.BLACK, activity.getResources()
                            .getColor(R.color.theme1))));
        }
    }

    /**
     * Throws for a position past the end of orders, like orders.get elsewhere.
     */
    @Override
    public int getItemViewType(int position) {
        // This null check is what makes the loading row; append null to orders to show it.
        return orders.get(position) != null
                ? ticketViewType : loadingViewType;
    }

    /**
     * A non-static inner class, so it reads the adapter's activity, imageLoader, displayOptions,
     * iconFont and orders directly.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        public TextView eventNameView;
        public TextView priceView;
        public ImageView eventImageView;
        public TextView statusView;
        public TextView statusIconView;
        public ProgressBar progressBar;
        public View ticketItemView;
        /**
         * Replaced on every bind and read later by the click listener, so a click opens the event
         * last loaded into this holder.
         */
        private EventApiV2 event;

        /**
         * The event lookup runs each time the holder is bound, and each holder keeps its own
         * event.
         */
        public TicketViewHolder(View v) {
            super(v);
            eventNameView = (TextView) v.findViewById(R.id.event_name);
            priceView = (TextView) v.findViewById(R.id.price);
            eventImageView = (ImageView) v.findViewById(R.id.event_image);
            TextView name = (TextView) v.findViewById(R.id.name);
            statusView = (TextView) v.findViewById(R.id.status);
            statusIconView = (TextView) v.findViewById(R.id.status_icon);

            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            ticketItemView = v.findViewById(R.id.ticket_item);

            // The font is set once here, and each bind changes only the icon text and colour.
            statusIconView.setTypeface(iconFont);

            progressBar.getIndeterminateDrawable().setColorFilter(
                    (new LightingColorFilter(Color.BLACK, activity.getResources()
                            .getColor(R.color.theme1))));
        }

        private void bindEvent(int position) {
            // A new task is made per bind, keyed by the order's event uid.
            final EventDetailsTask task = new EventDetailsTask(activity, orders.get(position).getEventUid());
            task.persist = true;
            // A cached event is shown right away; only without one is it fetched, with the views
            // filled in the callback.
            event = task.loadCachedEvent();
            // The cached event must have an avatar, since its large image URL is read without a
            // check.
            if (event != null) {
                imageLoader.displayImage(event.getAvatar().getLarge(),
                        eventImageView, displayOptions);

                eventNameView.setText(event.getName());

            } else {
                task.setListener(new TaskCallback() {

                    @Override
                    public void TaskCallBack(boolean success) {
                        if (success) {
                            // Takes the event the task loaded and stores it in the holder's field,
                            // where the click listener reads it.
                            event = task.event;
                            // event is read here before the null check below, so a null event
                            // throws at this line.
                            String eventId = event.getId();
                            if (event != null) {
                                imageLoader.displayImage(event.getAvatar().getLarge(),
                                        eventImageView, displayOptions);

                                eventNameView.setText(event.getName());

                            }

                        }
                    }
                });
                // Starts the fetch; until its callback runs, the views keep whatever this holder
                // showed before.
                task.fetchEvent();
            }
            // Set again on each bind, so the listener reads the holder's current event field.
            ticketItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before the event has loaded do nothing.
                    if (event != null) {
                        Intent eventOrdersIntent = new Intent(activity
                                , EventOrdersActivity.class);
                        eventOrdersIntent.putExtra(activity.getString(R.string.event_id), event.getId());
                        eventOrdersIntent
                                .putExtra("isMyOrders", true);
                        // Opens the orders for this event with isMyOrders true, using request code
                        // 3.
                        activity.startActivityForResult(eventOrdersIntent, 3);
                    }
                }
            });
        }
    }

    /**
     * The row shown for a null entry in orders.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The bar is looked up by loadingProgressBar, an id separate from the ticket row's
            // progressBar1.
            progressBar = (ProgressBar) itemView.findViewById(R.id.loadingProgressBar);
            // The loading row's bar starts hidden; binding only tints it and never makes it
            // visible.
            progressBar.setVisibility(View.GONE);
        }
    }

}
