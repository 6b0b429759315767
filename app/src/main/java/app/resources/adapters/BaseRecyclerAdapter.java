/*
 * Base adapter whose item count is the size of items, a list that subclasses fill and bind.
 * Subclasses call bindClick from their holder setup, so that a tap on a row reaches
 * onItemClickListener with the row's position.
 */
package app.resources.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * A list adapter over a plain item list that reports taps on a row by position.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The reference is final but the contents change; after changing them a subclass must call the
     * adapter's notify methods for RecyclerView to show the change.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes a tap on the row's view report the row's current position. */
    protected final void bindClick(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a row that has moved since it was bound
                // reports where it is now.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes during a removal or before the next layout; such taps, and
                // every tap when there is no listener, are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
