/*
 * Shows a fixed array of location names as rows and reports a tap through a Kotlin callback that
 * receives the tapped name, not its position. The highlight is decided at bind time by comparing
 * each name with currentLocation. Because currentLocation is final, a new choice shows only
 * through a new adapter.
 */
package app.shared.core.base.meetings.request.locations;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The configured meeting locations; the one already chosen is highlighted and a tap reports the
 * tapped location.
 */
public final class MeetingLocationsAdapter extends RecyclerView.Adapter<MeetingLocationsAdapter.LocationViewHolder> {

    public final String[] locations;
    public final String currentLocation;
    public final Function1<String, Unit> onLocationSelected;

    public MeetingLocationsAdapter(String[] locations, String currentLocation, Function1<String, Unit> onLocationSelected) {
        this.locations = locations;
        this.currentLocation = currentLocation;
        this.onLocationSelected = onLocationSelected;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        final String location = locations[position];
        holder.name.setText(location);
        // equals is called on the array entry, so entries must not be null. A null currentLocation
        // simply highlights no row.
        boolean selected = location.equals(currentLocation);
        holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.meeting_day_selected : R.color.message_text_dark));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on every bind, and it captures the name this bind
                // showed, so a recycled holder reports its current row.
                onLocationSelected.invoke(location);
            }
        });
    }

    @Override
    public int getItemCount() {
        // locations must not be null; an empty array shows no rows.
        return locations.length;
    }

    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LocationViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.meetingLocationName);
        }
    }
}
