/*
 * Row holder for an exhibitor member list. When each row view is built, it prepares the display
 * options for the member's rounded avatar and loads an icon font from the app's assets. The
 * options, the shared loader and the typeface are public fields for the binding code to use.
 */
package app.exhibitor.members.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilatec.android.elaraby.R;

import kotlin.jvm.internal.Intrinsics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public final class ExhibitorMemberViewHolder extends RecyclerView.ViewHolder {
    public final DisplayImageOptions displayOptions;
    /**
     * Global image loader instance, shared by all holders.
     */
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final Typeface iconTypeface;

    public ExhibitorMemberViewHolder(View view) {
        super(view);
        if (view != null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The rounding radius comes from a dimension resource converted to pixels, so it
            // scales with screen density.
            builder.displayer(new RoundedBitmapDisplayer(view.getResources().getDimensionPixelSize(R.dimen.padding_50)));
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.showImageOnLoading(R.drawable.ic_default_profile);
            // The image is stretched to fill the target exactly. With RGB_565 each pixel uses two
            // bytes and drops alpha, half the memory of ARGB_8888.
            builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            builder.considerExifParams(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            DisplayImageOptions options = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(options, "DisplayImageOptions.Buil…565)\n            .build()");
            this.displayOptions = options;
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            // The font is loaded again for every holder created, and a missing asset file makes
            // this call throw.
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
            this.iconTypeface = createFromAsset;
            return;
        }
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        throw null;
    }
}
