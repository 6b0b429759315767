/*
 * A bare holder that keeps only the item view; the label text is set by the adapter, not here.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A section label row of the attendee directory (recommended, all attendees). The adapter binds it through the item view.
 */
public final class LabelViewHolder extends RecyclerView.ViewHolder {

    public LabelViewHolder(View itemView) {
        super(itemView);
    }
}
