/*
 * Shows videos as rows with a title, a play icon drawn in an icon typeface, and a thumbnail. The
 * thumbnail URL is built from the video's ID on YouTube's image host and loaded through the shared
 * image loader, with rounded-corner options set up in the constructor. Rows are reused through a
 * view holder stored in the row's tag, and a tap opens the video in the YouTube standalone player,
 * started from the adapter's context.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Video;

import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class VideoAdapter extends ArrayAdapter<Video> {
    public Context context;
    public ArrayList<Video> videos;
    public LayoutInflater inflater;
    public Typeface iconTypeface;
    public ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;


    /**
     * The list goes to the superclass and is kept in videos, whose size sets the row count; layout
     * id 0 is unused because getView inflates its own layout.
     */
    public VideoAdapter(Context _context, ArrayList<Video> _videos) {
        super(_context, 0, _videos);
        this.context = _context;
        this.videos = _videos;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iconTypeface = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Thumbnail corners are rounded with the padding_2 dimension as radius, and
        // video_placeholder shows while the image loads.
        builder.displayer(new RoundedBitmapDisplayer(
                context.getResources().getDimensionPixelSize(R.dimen.padding_2)));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.video_placeholder);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    @Override
    public int getCount() {
        return videos.size();
    }


    public static class VideoViewHolder {
        public ImageView thumbnail;
        public TextView titleText;
        public TextView playIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Video video = videos.get(position);

        View view = null;
        VideoViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new VideoViewHolder();

            view = inflater.inflate(R.layout.videos_adapter_layout,
                    null);
            viewHolder.titleText = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.playIcon = (TextView) view.findViewById(R.id.play_icon);
            // The typeface is set once at inflation because every row shares it.
            viewHolder.playIcon.setTypeface(iconTypeface);
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.image);
            LinearLayout play = (LinearLayout) view.findViewById(R.id.play);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        if(StringUtils.Companion.isEmpty(video.getLink()) || video.getLink() == null){
        }
        else{
            String imageURL = "http://img.youtube.com/vi/" + video.getID() + "/default.jpg";
            imageLoader.displayImage(imageURL, viewHolder.thumbnail, imageOptions);
        }
        viewHolder.titleText.setText(video.getTitle());


        // Reattached on every bind, so a recycled row plays its current video.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.getID() != null) {
                    // The cast requires the adapter to have been built with an Activity context;
                    // any other context throws ClassCastException on tap.
                    Activity activity = (Activity)context;
                    String videoId = video.getID();
                    // Opens the video at 0 ms in the YouTube app's standalone player, in lightbox
                    // mode and without autoplay.
                    Intent intent = com.google.android.youtube.player.YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", videoId, 0, false, true);
                    context.startActivity(intent);

                }
            }
        });

        return view;
    }

}
