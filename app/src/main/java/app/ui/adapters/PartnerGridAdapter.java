/*
 * Shows one level's partners two per row. The constructor builds one set of image options and
 * fixes the row count. getView maps row r to partners 2r and 2r+1, loads their logos through the
 * shared ImageLoader singleton, and makes each half of the row open PartnerDetailsActivity. The
 * caller supplies the row count and the constructor adds one for an odd list, so the caller must
 * pass half the list size rounded down or the indexes leave the list.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;

import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class PartnerGridAdapter extends ArrayAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Partner> partners;
    /**
     * Rows reported to the list. After construction this is partners.size() / 2 rounded up, as
     * long as the caller passed size / 2.
     */
    public int rowCount;
    /**
     * Either 0 or 1 after construction; 1 means the last row holds a single partner.
     */
    public int remainder = 0;

    public String eventId;
    public PartnerLevel level;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public String hashTag;


    public PartnerGridAdapter(Context context, int resource,
                              ArrayList<Partner> partners, int rowCount, String eventId, String hashTag, PartnerLevel level) {

        super(context, resource, partners);
        this.hashTag = hashTag;
        this.eventId = eventId;
        this.context = context;
        this.level = level;
        this.rowCount = rowCount;

        imageLoader = ImageLoader.getInstance();


        // The padding_2 dimension in pixels is the corner radius for RoundedBitmapDisplayer. Logos
        // are cached in memory and on disk, show rounded_background until they load, stretch to
        // the view, and decode as RGB_565, which uses two bytes per pixel instead of four.
        int logoPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_2);
        DisplayImageOptions.Builder MLRoundedOptionsBuilder = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(logoPadding))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showStubImage(R.drawable.rounded_background)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = MLRoundedOptionsBuilder.build();

        this.partners = partners;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each row shows two partners; an odd count needs one extra row
        remainder = partners.size() % 2;
        // For example, 5 partners with a caller value of 5 / 2 = 2 gives a remainder of 1, so
        // rowCount becomes 3 and the third row shows partner 4 alone.
        if (remainder > 0) this.rowCount++;
    }

    @Override
    public int getCount() {
        // Counts rows, not partners, so the list asks for rowCount views.
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        return partners.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartnerGridViewHolder holder;

        // A new row view inflates and looks up its children once; a recycled view brings its
        // holder back through the tag.
        if (convertView == null) {

            convertView = inflater.inflate(
                    R.layout.sponsors_adapter_layout, null);

            holder = new PartnerGridViewHolder();

            holder.nameView1 = (TextView) convertView
                    .findViewById(R.id.sponsor_name);
            holder.logoView1 = (ImageView) convertView
                    .findViewById(R.id.sponsor_image);

            holder.nameView2 = (TextView) convertView
                    .findViewById(R.id.sponsor_name2);
            holder.logoView2 = (ImageView) convertView
                    .findViewById(R.id.sponsor_image2);

            holder.partnerLayout1 = (LinearLayout) convertView.findViewById(R.id.sp1);
            holder.partnerLayout2 = (LinearLayout) convertView.findViewById(R.id.sp2);
            LinearLayout root = (LinearLayout) convertView
                    .findViewById(R.id.root);

            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar1);
            // LightingColorFilter multiplies every channel by black, which zeroes the drawable's
            // own color, and then adds theme1, so the spinner draws in theme1.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(
                    new LightingColorFilter(Color.BLACK, context
                            .getResources().getColor(R.color.theme1)));


            convertView.setTag(holder);
        } else {
            holder = (PartnerGridViewHolder) convertView.getTag();
        }

        // This reset comes first because a recycled view may come from a single-partner last row
        // whose second half was hidden.
        holder.partnerLayout2.setVisibility(View.VISIBLE);

        // Row r starts at partner 2r, so row 1 shows partners 2 and 3.
        Partner item = partners.get(position * 2);

        // An invalid partner stops binding here, and no new click listeners are set for this row.
        if (!item.isValid())
            return convertView;

        if (StringUtils.isNotEmpty(item.getName()))
            holder.nameView1.setText(item.getName());
        imageLoader.displayImage(item.getLogoUrl(), holder.logoView1, displayOptions);


        final Partner holdItem = item;
        Partner item2 = null;
        // Only the last row of an odd list lacks a second partner. With 5 partners, rowCount is 3
        // and remainder is 1, so row 2 hides its second half and item2 stays null.
        if (remainder == 1 && position == rowCount - 1) {
            holder.partnerLayout2.setVisibility(View.GONE);
        } else {
            item2 = partners.get((position * 2) + 1);

            if (!item2.isValid())
                return convertView;

            if (StringUtils.isNotEmpty(item2.getName()))
                holder.nameView2.setText(item2.getName());
            imageLoader.displayImage(item2.getLogoUrl(), holder.logoView2, displayOptions);
        }

        final Partner holdItem2 = item2;

        // Each listener captures its own partner. The extras carry the event id, the level's name
        // and color, the partner id and the hash tag.
        holder.partnerLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent eventIntent = new Intent(context, PartnerDetailsActivity.class);
                eventIntent.putExtra(context.getString(R.string.event_id), eventId);
                eventIntent.putExtra("level_name", level.getName());
                eventIntent.putExtra("level_color", level.getColor());
                eventIntent.putExtra(context.getString(R.string.const_partners), holdItem.getId());
                eventIntent.putExtra("hash_tag", hashTag);
                context.startActivity(eventIntent);
            }
        });

        // holdItem2 is null on a single-partner row, but that half is GONE then and cannot be
        // tapped.
        holder.partnerLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent eventIntent = new Intent(context, PartnerDetailsActivity.class);
                eventIntent.putExtra(context.getString(R.string.event_id), eventId);
                eventIntent.putExtra("level_name", level.getName());
                eventIntent.putExtra("level_color", level.getColor());
                eventIntent.putExtra(context.getString(R.string.const_partners), holdItem2.getId());
                eventIntent.putExtra("hash_tag", hashTag);
                context.startActivity(eventIntent);
            }
        });

        return convertView;
    }

    public static class PartnerGridViewHolder {

        public TextView nameView1;
        public ImageView logoView1;
        public TextView nameView2;
        public ImageView logoView2;
        public ProgressBar progressBar;
        public LinearLayout partnerLayout1;
        public LinearLayout partnerLayout2;
    }
}
