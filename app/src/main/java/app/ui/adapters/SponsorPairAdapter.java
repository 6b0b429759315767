/*
 * Shows the sponsors of one level two per row, with a logo and a name on each half. The
 * constructor builds one shared set of image options: rounded corners, memory and disk caching, a
 * placeholder while loading, and stretched RGB_565 bitmaps. It also adds a row when the sponsor
 * count is odd. getView maps row p to sponsors 2p and 2p+1 and hides the right half on the final
 * row of an odd list. Each half opens the sponsor details screen with the event id, the level's
 * name and color, the sponsor id and the hashtag.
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
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SponsorPairAdapter extends ArrayAdapter {

    public LayoutInflater inflater;
    public ArrayList<SponsorV2> sponsors;
    public Context context;
    /**
     * This is the row count used by getCount. It is the constructor's rowcount plus one when the
     * sponsor count is odd.
     */
    public int rowCount;

    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;


    public LevelV2 level;
    public String hashTag;
    public String eventId;

    public int oddCount = 0;

    /**
     * The passed rowcount must be the number of full pairs, sponsors.size() / 2. A larger value
     * makes getView read past the end of the list. The level must be non-null, because both click
     * handlers read it.
     */
    public SponsorPairAdapter(Context context, int layoutid, ArrayList<SponsorV2> data, int rowcount, String eventId, String hashTag, LevelV2 level) {
        super(context, layoutid, data);

        this.hashTag = hashTag;
        this.eventId = eventId;
        this.context = context;
        this.level = level;
        rowCount = rowcount;
        imageLoader = ImageLoader.getInstance();

        // The padding_2 dimension, in pixels, becomes the corner radius of the rounded logos.
        int padding2 = context.getResources().getDimensionPixelSize(
                R.dimen.padding_2);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        RoundedBitmapDisplayer rbd = new RoundedBitmapDisplayer(padding2);
        builder.displayer(rbd);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel and keeps no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();

        // This holds the caller's list by reference, not a copy.
        sponsors = data;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;

        // an odd number of sponsors needs one more row for the unpaired last sponsor
        oddCount = sponsors.size() % 2;
        if (oddCount > 0) {
            rowCount = rowCount + 1;
        }
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    /**
     * This indexes the sponsor list directly by the given position.
     */
    public Object getItem(int position) {
        return sponsors.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SponsorPairViewHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent, so the layout's root layout parameters are
            // not applied from a parent.
            convertView = inflater.inflate(R.layout.sponsors_adapter_layout,
                    null);
            holder = new SponsorPairViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.sponsor_name);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.sponsor_image);
            holder.name2View = (TextView) convertView
                    .findViewById(R.id.sponsor_name2);
            holder.image2View = (ImageView) convertView
                    .findViewById(R.id.sponsor_image2);
            holder.leftContainer = (LinearLayout) convertView
                    .findViewById(R.id.sp1);
            holder.rightContainer = (LinearLayout) convertView
                    .findViewById(R.id.sp2);
            LinearLayout root = (LinearLayout) convertView
                    .findViewById(R.id.root);

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            // Multiplying by black zeroes the drawable's own colors, and theme1 is then added, so
            // the spinner is drawn in the theme1 color.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(
                    (new LightingColorFilter(Color.BLACK,
                            context.getResources().getColor(R.color.theme1))));

            convertView.setTag(holder);
        } else {
            holder = (SponsorPairViewHolder) convertView.getTag();
        }
        // A recycled row may be the odd last row with its right half hidden, so the right half is
        // made visible again before binding.
        holder.rightContainer.setVisibility(LinearLayout.VISIBLE);
        // Row p starts at sponsor index 2p. For example, row 1 shows sponsors 2 and 3.
        final int twoPosition = position * 2;
        final SponsorV2 sponsor = sponsors.get(twoPosition);
        // The name is set only when it is not empty.
        if (StringUtils.instance.isNotEmpty(sponsor.getName())) {
            holder.nameView.setText(sponsor.getName());
        }
        imageLoader.displayImage(sponsor.getLogoUrl(),
                holder.imageView, displayOptions);

        SponsorV2 rightSponsor = null;


        // The right half is hidden only on the last row when the sponsor count is odd. Every other
        // row reads index 2p + 1.
        if (oddCount == 1 && position == rowCount - 1) {
            holder.rightContainer.setVisibility(LinearLayout.GONE);

        } else {
            rightSponsor = sponsors.get(twoPosition + 1);
            if (StringUtils.instance.isNotEmpty(rightSponsor.getName())) {
                holder.name2View.setText(rightSponsor.getName());
            }
            imageLoader.displayImage(rightSponsor.getLogoUrl(),
                    holder.image2View, displayOptions);
        }


        // Every sponsor in this adapter gets the level passed to the constructor. Here details
        // open with startActivity, not for a result.
        holder.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sponsorDetailsIntent = new Intent(
                        context,
                        SponsorDetailsActivity.class);
                sponsorDetailsIntent.putExtra(context.getString(R.string.event_id),
                        eventId);
                sponsorDetailsIntent.putExtra("level_name", level.getName());
                sponsorDetailsIntent.putExtra("level_color", level.getColor());
                sponsorDetailsIntent.putExtra(context.getString(R.string.const_sponsors),
                        sponsor.getId());
                sponsorDetailsIntent.putExtra("hash_tag", hashTag);
                context.startActivity(sponsorDetailsIntent);
            }
        });
        // The sponsor is copied into a final local so the anonymous listener can capture it. It is
        // null on the odd last row, but that half is GONE and cannot be clicked.
        final SponsorV2 finalRightSponsor = rightSponsor;

        holder.rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sponsorDetailsIntent = new Intent(
                        context,
                        SponsorDetailsActivity.class);
                sponsorDetailsIntent.putExtra(context.getString(R.string.event_id),
                        eventId);
                sponsorDetailsIntent.putExtra("level_name",
                        level.getName());
                sponsorDetailsIntent.putExtra("level_color",
                        level.getColor());
                sponsorDetailsIntent.putExtra(context.getString(R.string.const_sponsors),
                        finalRightSponsor.getId());
                sponsorDetailsIntent.putExtra("hash_tag", hashTag);
                context.startActivity(sponsorDetailsIntent);

            }
        });

        return convertView;
    }

    /**
     * The holder is stored as the row view's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class SponsorPairViewHolder {
        public TextView nameView;
        public TextView name2View;
        public ImageView imageView;
        public ImageView image2View;
        public LinearLayout leftContainer;
        public LinearLayout rightContainer;
        public ProgressBar progressBar;
    }

}
