/*
 * Holds one meeting row view with what binding it needs: an icon font loaded from the app assets,
 * the shared ImageLoader instance, display options for round profile images, and the callback
 * MeetingClickListener invokes on a click. The options are built once per holder in the
 * constructor.
 */
package app.meetinglist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class MeetingViewHolder extends RecyclerView.ViewHolder {
    public final Typeface iconTypeface;
    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;
    /**
     * Not final, so the callback can be replaced after construction; MeetingClickListener reads it
     * at click time, so the current value is the one invoked.
     */
    public Function1<? super Meeting, Unit> messageClickListener;


    public MeetingViewHolder(View view, Function1<? super Meeting, Unit> messageClickListener) {
        super(view);
        this.messageClickListener = messageClickListener;
        Context context = view.getContext();
        this.iconTypeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
        // Round avatars: corner radius is half the image size.
        displayImageOptionsBuilder.displayer(new RoundedBitmapDisplayer(view.getContext().getResources().getDimensionPixelSize(R.dimen.meeting_list_image) / 2));
        displayImageOptionsBuilder.cacheInMemory(true);
        // EXACTLY_STRETCHED scales the decoded image to the target size, enlarging small images as
        // well.
        displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        displayImageOptionsBuilder.cacheOnDisk(true);
        // The same default profile drawable is shown on failure, while loading and for an empty
        // URI, so the slot shows that picture in each case.
        displayImageOptionsBuilder.showImageOnFail(R.drawable.ic_default_profile);
        displayImageOptionsBuilder.showImageOnLoading(R.drawable.ic_default_profile);
        displayImageOptionsBuilder.showImageForEmptyUri(R.drawable.ic_default_profile);
        displayImageOptionsBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four, halving memory for decoded avatars,
        // but keeps no alpha channel.
        displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = displayImageOptionsBuilder.build();
    }

    public final Context getContext() {
        return this.itemView.getContext();
    }
}
