/*
 * Holds the image loader singleton and round-avatar options for the adapter to draw the user's
 * avatar into the empty recommended row; the holder binds nothing itself.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.attendee.list.AttendeeViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shown when there are no recommended attendees yet: the user's avatar and a button to update the profile. Avatars are drawn round with the options of the attendee rows.
 */
public final class EmptyRecommendedViewHolder extends RecyclerView.ViewHolder {
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final DisplayImageOptions imageOptions;

    public EmptyRecommendedViewHolder(View itemView) {
        super(itemView);
        // The options are built from this row's context, so each holder has its own set.
        imageOptions = AttendeeViewHolder.avatarOptions(itemView.getContext());
    }
}
