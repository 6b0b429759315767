/*
 * Binds one TextView per title and marks the tab at selectedPosition, which starts at 0. A tap
 * only reports its position through onDaySelected; the owner moves the highlight by calling
 * selectPosition, which redraws every tab.
 */
package app.meetinglist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The strip of day tabs above the meeting pages ("DAY 1, MAR 2"); the selected tab is highlighted
 * and a tap reports the tapped position.
 */
public final class DayTabAdapter extends RecyclerView.Adapter<DayTabAdapter.DayViewHolder> {

    public final Context context;
    public final ArrayList<String> titles;
    public final Function1<Integer, Unit> onDaySelected;
    public int selectedPosition;
    /** Set when the selection moved and the strip still has to show it. */
    public boolean positionChanged;

    public DayTabAdapter(Context context, ArrayList<String> titles, Function1<Integer, Unit> onDaySelected) {
        this.context = context;
        this.titles = titles;
        this.onDaySelected = onDaySelected;
    }

    /**
     * notifyDataSetChanged rebinds every tab, since both the old and the new tab change colour.
     */
    public final void selectPosition(int position) {
        selectedPosition = position;
        positionChanged = true;
        notifyDataSetChanged();
    }

    public final void setRefreshing(boolean refreshing) {
        positionChanged = refreshing;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        // The selected state drives any state-list drawable, and the text colour is also set
        // explicitly.
        boolean selected = position == selectedPosition;
        holder.title.setSelected(selected);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.meeting_day_selected : R.color.meeting_day_unselected));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind, so a tab moved since
                // then reports where it is now. NO_POSITION, while the row is being removed or
                // laid out again, drops the tap.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    onDaySelected.invoke(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty titles list shows no tabs; selectedPosition is not checked against the size.
        return titles.size();
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        DayViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dayTabTitle);
        }
    }
}
