/*
 * A bare holder: it keeps only the item view and has no fields or state of its own.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The error row (with retry) shown when the directory page failed. The adapter binds it through the item view.
 */
public final class ErrorAttendeesViewHolder extends RecyclerView.ViewHolder {

    public ErrorAttendeesViewHolder(View itemView) {
        super(itemView);
    }
}
