/*
 * Holds one attendee row and fills it on each bind with the name, a title line built from username
 * and fullName, and an avatar. The avatar is either an image loaded through Universal Image Loader
 * or a text placeholder when the URL is unusable. Image options are built once per holder in the
 * constructor and reused on every bind.
 */
package app.attendee.list2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import app.ids.ViewIds;
import app.attendee.list.Attendee;
import app.navigation.StringUtils;

import kotlin.text.StringsKt;

public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final DisplayImageOptions imageOptions;

    public AttendeeViewHolder(View itemView) {
        super(itemView);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        Context context = itemView.getContext();
        // Half the image dimension becomes the corner radius: for an 80 px dimension the radius is
        // 40, so an 80 px square image is drawn as a circle.
        int imageSize = context.getResources().getDimensionPixelSize(R.dimen.meeting_list_image) / 2;
        builder.displayer(new RoundedBitmapDisplayer(imageSize));
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.cacheOnDisk(true);
        // Default Image
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        // The same default profile drawable covers loading, an empty URI and a failed load.
        builder.showImageForEmptyUri(R.drawable.ic_default_profile);
        builder.showImageOnFail(R.drawable.ic_default_profile);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    public void onBind(Attendee attendeeModel) {
        TextView name = (TextView) itemView.findViewById(ViewIds.name);
        name.setText(attendeeModel.getName());

        TextView title = (TextView) itemView.findViewById(ViewIds.title);
        StringBuilder titleBuilder = new StringBuilder();
        String username = attendeeModel.username;
        String fullName = attendeeModel.fullName;
        // Whitespace-only counts as blank. With username "dev" and fullName "team" the title is
        // "dev @ team". With only fullName it is "team", with only username it is "dev", and with
        // neither it is empty.
        if (username == null || StringsKt.isBlank(username)) {
            if (!(fullName == null || StringsKt.isBlank(fullName))) {
                titleBuilder.append(fullName);
            }
        } else {
            titleBuilder.append(username);
            if (!(fullName == null || StringsKt.isBlank(fullName))) {
                titleBuilder.append(" @ ");
                titleBuilder.append(fullName);
            }
        }
        title.setText(titleBuilder.toString());

        String avatarUrl = attendeeModel.avatar;
        imageLoader.displayImage(avatarUrl, (ImageView) itemView.findViewById(ViewIds.image), imageOptions);
        TextView nameHolder = (TextView) itemView.findViewById(ViewIds.nameHolder);
        ImageView image = (ImageView) itemView.findViewById(ViewIds.image);
        // An empty URL, or one containing default.png, shows the formatted name in place of the
        // image; otherwise the image is shown and the placeholder hidden.
        if (avatarUrl.isEmpty() || avatarUrl.contains("default.png")) {
            nameHolder.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            nameHolder.setText(StringUtils.Companion.formatName(attendeeModel.getName()));
        } else {
            nameHolder.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            imageLoader.displayImage(avatarUrl, image, imageOptions);
        }
    }
}
