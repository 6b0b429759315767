/*
 * Shows attendees in a RecyclerView: each non-null entry becomes a tappable attendee row, and each
 * null entry becomes a loading row. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills attendee rows. It also attaches a
 * listener that hands the attendee to the constructor's callback.
 */
package app.attendee.list2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilatec.android.elaraby.R;

import app.attendee.list.Attendee;
import app.ui.tabs.LoadingViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttendeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Attendee, Unit> onAttendeeClicked;
    /**
     * Starts empty and is read on every count, type and bind call; code that changes it must
     * notify the adapter so the RecyclerView re-reads it.
     */
    public ArrayList<Attendee> attendees;

    public AttendeeAdapter(Function1<? super Attendee, Unit> onAttendeeClicked) {
        if (onAttendeeClicked == null) {
            Intrinsics.checkParameterIsNotNull(onAttendeeClicked, "attendeeClicked");
            throw null;
        }
        this.onAttendeeClicked = (Function1<Attendee, Unit>) onAttendeeClicked;
        attendees = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        RecyclerView.ViewHolder holder;
        if (viewType == ViewType.VIEW_ITEM.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendee, parent, false);
            holder = new AttendeeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "viewHolder");
            throw null;
        }
        // A null entry is skipped, so the loading holder made for it is never cast to
        // AttendeeViewHolder.
        Attendee attendee = attendees.get(position);
        if (attendee != null) {
            ((AttendeeViewHolder) holder).onBind(attendee);
            // A new listener per bind ties a recycled view to the attendee now at this position.
            holder.itemView.setOnClickListener(new AttendeeClickListener(attendee, this, holder));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For entries [a, b, null], positions 0 and 1 give VIEW_ITEM and position 2 gives
        // VIEW_PROGRESS, because null fails instanceof.
        return attendees.get(position) instanceof Attendee
                ? ViewType.VIEW_ITEM.ordinal()
                : ViewType.VIEW_PROGRESS.ordinal();
    }

    public enum ViewType {
        VIEW_ITEM,
        VIEW_PROGRESS
    }
}
