/*
 * A bare holder that keeps only the item view; it has no fields, and the adapter handles any
 * binding.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The shimmering placeholder shown under a label while the directory page loads. The adapter binds it through the item view.
 */
public final class LoadingAttendeesViewHolder extends RecyclerView.ViewHolder {

    public LoadingAttendeesViewHolder(View itemView) {
        super(itemView);
    }
}
