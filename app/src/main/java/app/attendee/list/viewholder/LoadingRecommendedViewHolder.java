/*
 * A bare holder that keeps only the item view; it has no fields, and the adapter handles any
 * binding.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The shimmering placeholder shown while the recommended attendees load. The adapter binds it through the item view.
 */
public final class LoadingRecommendedViewHolder extends RecyclerView.ViewHolder {

    public LoadingRecommendedViewHolder(View itemView) {
        super(itemView);
    }
}
