/*
 * Shows exhibitor tags as rows with text, an arrow icon and an optional rounded image; tapping a
 * row opens the exhibitors screen for that tag and the stored event. getView recycles rows through
 * an ExhibitorViewHolder kept in the view tag and sets text, image visibility and the click
 * listener again on each bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.data.ExhibitorTag;

import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ExhibitorTagAdapter extends ArrayAdapter<ExhibitorTag> {
    /**
     * Same list given to the superclass; getCount and getView read it.
     */
    public ArrayList<ExhibitorTag> tags;
    public Context context;

    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public LayoutInflater inflater;
    /**
     * Sent with each row tap as the extra keyed by the event_id string resource.
     */
    public String eventId;

    public ExhibitorTagAdapter(Context context, int resource, ArrayList<ExhibitorTag> tags, String eventId) {
        super(context, resource, tags);

        this.context = context;
        this.tags = tags;
        this.eventId = eventId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context.getResources().getDimensionPixelSize(R.dimen.padding_70);


        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Corner radius from the padding_6 dimension, so images come out as slightly rounded
        // rectangles.
        builder.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.padding_6)));

        builder.cacheInMemory(true);

        builder.cacheOnDisk(true);

        // rounded_background shows while an image loads.
        builder.showImageOnLoading(R.drawable.rounded_background);

        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);

        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();

    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExhibitorViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ExhibitorViewHolder();

            // Inflated against parent with attachToRoot false, so the row gets the parent's layout
            // params while the list adds it itself.
            convertView = this.inflater.inflate(R.layout.exhibitor_static_item, parent, false);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.arrowView = (TextView) convertView.findViewById(R.id.arrow);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExhibitorViewHolder) convertView.getTag();
        }

        final ExhibitorTag tag = tags.get(position);

        viewHolder.textView.setText(tag.getText());

        // The arrow glyph is drawn with an icon font from assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        viewHolder.arrowView.setTypeface(font);

        // Rows without an image hide the image view, so a recycled row never keeps the previous
        // tag's picture; an empty URL counts as no image.
        if (StringUtils.instance.isNotEmpty(tag.getImage())) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(tag.getImage(), viewHolder.imageView, displayOptions);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this position's tag, so a recycled
        // row opens the right tag; the tag's text goes in the "tag" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventExhibitorsActivity.class);
                intent.putExtra(context.getString(R.string.event_id), eventId);
                intent.putExtra("tag", tag.getText());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ExhibitorViewHolder {
        public ImageView imageView;
        public TextView arrowView;
        public TextView textView;
    }

}
