/*
 * Keeps the image loader singleton and the avatar options the adapter uses when it adds match rows
 * to the block; the options are built per holder from its item view's context, and the holder
 * binds nothing itself.
 */
package app.attendee.list.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.attendee.list.AttendeeViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The recommended attendees block: one row per match, added to the block on each bind. Avatars are drawn round with the options of the attendee rows.
 */
public final class RecommendedDataViewHolder extends RecyclerView.ViewHolder {
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final DisplayImageOptions imageOptions;

    public RecommendedDataViewHolder(View itemView) {
        super(itemView);
        imageOptions = AttendeeViewHolder.avatarOptions(itemView.getContext());
    }
}
