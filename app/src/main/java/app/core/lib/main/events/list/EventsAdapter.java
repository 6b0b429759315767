/*
 * Binds a mixed list of events and loading placeholders to RecyclerView rows. The view type
 * depends on whether an entry is null; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only event rows. The list is the caller's own object, so the caller adds
 * or removes the null loading entry and notifies the adapter itself. Taps go to the
 * OnEventClickListener given at construction.
 */
package app.core.lib.main.events.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the events list. A null entry in events is the loading row shown while the next page
 * loads; tapping an event row hands the event to the click listener.
 */
public final class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EVENT = 1;
    public static final int TYPE_LOADING = 0;

    /**
     * Kept as passed, not copied, so the caller's changes appear after a notify call.
     */
    public final List<EventModel> events;
    public final OnEventClickListener clickListener;
    /**
     * Locale.ENGLISH keeps month abbreviations in English whatever the device language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    public EventsAdapter(List<EventModel> events, OnEventClickListener clickListener) {
        this.events = events;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row; any real event is TYPE_EVENT.
        return events.get(position) != null ? TYPE_EVENT : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return new EventHolder(inflater.inflate(R.layout.event_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof EventHolder)) {
            return;
        }
        final EventModel event = events.get(position);
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.nameView.setText(event.getName());
        eventHolder.locationView.setText(event.getLocation());
        StringBuilder dates = new StringBuilder();
        if (event.getStartDate() != null) {
            dates.append(dateFormat.format(event.getStartDate()));
        }
        // A one-day event shows its date once.
        if (event.getEndDate() != null && (event.getStartDate() == null
                || !dateFormat.format(event.getEndDate()).equals(dateFormat.format(event.getStartDate())))) {
            // The dash appears only between two dates, so an event with just an end date shows
            // that date alone. The end is compared by its formatted text, so two times on the same
            // calendar day count as one date.
            if (dates.length() > 0) {
                dates.append(" - ");
            }
            dates.append(dateFormat.format(event.getEndDate()));
        }
        eventHolder.dateView.setText(dates.toString());
        if (event.getEventLogo() != null) {
            ImageLoader.getInstance().displayImage(event.getEventLogo(), eventHolder.logoView);
        } else {
            // Holders are reused, so any pending load for the row's previous event is cancelled
            // and its logo cleared. Otherwise a recycled row could show another event's image.
            ImageLoader.getInstance().cancelDisplayTask(eventHolder.logoView);
            eventHolder.logoView.setImageDrawable(null);
        }
        // Set on every bind so the listener carries this row's event, not the one the holder
        // showed before.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEventClick(event);
            }
        });
    }

    public interface OnEventClickListener {
        void onEventClick(EventModel event);
    }

    /**
     * Looks up the row's views once, when the holder is created, instead of on every bind.
     */
    public static final class EventHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView locationView;
        public final TextView dateView;
        public final ImageView logoView;

        public EventHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.event_name);
            locationView = (TextView) itemView.findViewById(R.id.event_location);
            dateView = (TextView) itemView.findViewById(R.id.event_date);
            logoView = (ImageView) itemView.findViewById(R.id.event_logo);
        }
    }

    public static final class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }
}
