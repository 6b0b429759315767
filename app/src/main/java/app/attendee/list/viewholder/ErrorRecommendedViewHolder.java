/*
 * A bare holder that keeps only the item view; it has no fields, so all of its content comes from
 * the adapter.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The error row (with retry) shown when the recommended attendees failed. The adapter binds it through the item view.
 */
public final class ErrorRecommendedViewHolder extends RecyclerView.ViewHolder {

    public ErrorRecommendedViewHolder(View itemView) {
        super(itemView);
    }
}
