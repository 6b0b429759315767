/*
 * Holds one attendee row view and the Universal Image Loader settings used to draw its avatar. The
 * constructor builds the display options once per holder from the view's context. avatarOptions
 * builds the same options from any context, without a holder. Both use a corner radius of half the
 * recommended list image size, cache in memory and on disk, and stretch to the target size. Both
 * show the default profile drawable while loading, on failure and for an empty URI.
 */
package app.attendee.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;

import kotlin.jvm.internal.Intrinsics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
  /**
   * This is the loader's single shared instance, and the library requires it to be initialised
   * before any image is displayed.
   */
  public final ImageLoader imageLoader = ImageLoader.getInstance();
  public final DisplayImageOptions displayOptions;
  /** The same options, under the name the directory adapter reads. */
  public final DisplayImageOptions imageOptions;

  public AttendeeViewHolder(View view) {
    super(view);
    if (view != null) {
      DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
      Context context = view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
      // The radius is half the pixel size, so a square image comes out as a circle; for example, a
      // 96 px size gives a 48 px radius.
      displayImageOptionsBuilder.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.meeting_list_image_recommended) / 2));
      displayImageOptionsBuilder.cacheInMemory(true);
      displayImageOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
      displayImageOptionsBuilder.cacheOnDisk(true);
      displayImageOptionsBuilder.showImageOnFail(R.drawable.ic_default_profile);
      displayImageOptionsBuilder.showImageOnLoading(R.drawable.ic_default_profile);
      displayImageOptionsBuilder.showImageForEmptyUri(R.drawable.ic_default_profile);
        displayImageOptionsBuilder.considerExifParams(true);
      // RGB_565 stores two bytes per pixel and has no alpha, which halves bitmap memory compared
      // with ARGB_8888.
      displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
      this.displayOptions = displayImageOptionsBuilder.build();
      // Both fields refer to the same options object.
      this.imageOptions = this.displayOptions;
      return;
    }
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    throw null;
  }

  /** Round avatars with the default profile picture, as the attendee rows draw them. */
  public static DisplayImageOptions avatarOptions(Context context) {
    // Repeats the constructor's settings step for step, so a change made in one place has to be
    // made in the other to keep avatars looking alike.
    return new DisplayImageOptions.Builder()
        .displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.meeting_list_image_recommended) / 2))
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .cacheOnDisk(true)
        .showImageOnFail(R.drawable.ic_default_profile)
        .showImageOnLoading(R.drawable.ic_default_profile)
        .showImageForEmptyUri(R.drawable.ic_default_profile)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
  }
}
