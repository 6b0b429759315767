/*
 * Feeds a RecyclerView from one flat list that mixes country header strings with sponsor banners,
 * choosing the row kind from each item's runtime type. getItemViewType makes that choice and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder asks
 * getItemViewType again before casting both holder and item, so the three must stay in agreement.
 * Banner and logo images load asynchronously through Picasso. The icon font for the header arrow
 * is loaded once in the constructor and shared by all header rows.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.entities.SponsorBanner;

import app.navigation.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Mixed list adapter. String items are country headers, with view type 2000. Every other item is
 * treated as a SponsorBanner, with view type 1000.
 */
public class SponsorBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given and never copied or changed here. After the caller edits it, the adapter must
     * be notified before the RecyclerView shows the change.
     */
    public List<Object> items;
    public LayoutInflater inflater;
    public Typeface typeface;

    public SponsorBannerAdapter(Context context, List<Object> sponsors) {

        this.items = sponsors;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Loaded once rather than on each bind, since createFromAsset reads the font file every
        // time it is called.
        typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

    }

    /**
     * Static accessor that returns the raw list without a type argument. The bind method reads
     * items through it.
     */
    public static List getItems(SponsorBannerAdapter adapter) {
        return adapter.items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;

        // Only 2000 picks the header layout, and anything else, including 1000, gets a banner
        // holder. This covers every type getItemViewType returns.
        if(viewType == 2000)
        {
            View view = inflater.inflate(R.layout.exhibitor_country_item, viewGroup, false);
            holder = new CountryHeaderHolder(view);
        }
        else
        {
            View view = inflater.inflate(R.layout.header_sponsored_exhibitor, viewGroup, false);
            holder =  new SponsorBannerHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if(getItemViewType(position) == 2000)
        {
            final CountryHeaderHolder headerHolder = (CountryHeaderHolder)viewHolder;
            // A header item is already a String, so toString returns the country name unchanged.
            String countryName = getItems(this).get(position).toString();
            headerHolder.titleText.setText(countryName);

            // The arrow view's text is drawn with the icon font. Setting it on every bind only
            // assigns the shared typeface object.
            headerHolder.arrowText.setTypeface(typeface);
        }
        else
        {
            final SponsorBannerHolder bannerHolder = (SponsorBannerHolder)viewHolder;
            // Any non-String item is cast here, so an item of another type throws
            // ClassCastException.
            final SponsorBanner banner = (SponsorBanner) getItems(this).get(position);
            String bannerUrl = banner.getBannerUrl();
            String sponsorlogoUrl = banner.getSponsorLogo();
            String sponsorName = banner.getSponsorName();
            String boothLocation = banner.getBoothLocation();

            // An empty banner URL skips the load, so a recycled holder keeps the previous image.
            if(StringUtils.instance.isNotEmpty(bannerUrl))
            {
                // fit() defers the load until the view is measured and resizes the image to the
                // view's bounds, and centerCrop fills those bounds and crops the overflow.
                // centerCrop needs a target size, which fit supplies.
                RequestCreator image = Picasso.with(bannerHolder.itemView.getContext()).load(bannerUrl);

                image.fit();
                image.centerCrop();

                // With a null callback, success or failure of the load is not reported back to
                // this adapter.
                image.into(bannerHolder.bannerImage, null);

            }

            // The logo follows the same rule as the banner: an empty URL skips the load, and the
            // recycled holder keeps its earlier logo.
            if(StringUtils.instance.isNotEmpty(sponsorlogoUrl))
            {
                RequestCreator image = Picasso.with(bannerHolder.itemView.getContext()).load(sponsorlogoUrl);

                image.fit();
                image.centerCrop();
                image.into(bannerHolder.logoImage, null);
            }

            // The name is set unconditionally, so it always replaces the text of a recycled row.
            bannerHolder.sponsorNameText.setText(sponsorName);

            if(StringUtils.instance.isNotEmpty(boothLocation))
            {
                bannerHolder.locationText.setVisibility(View.VISIBLE);
                bannerHolder.locationText.setText(boothLocation);
            }
            else
            {
                // GONE collapses the booth line when there is no location, and recycled rows are
                // reset by the VISIBLE branch.
                bannerHolder.locationText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // This type test must agree with the casts in the bind method.
        if(items.get(position) instanceof String){
            return 2000;
        }else{
            return 1000;
        }
    }

    /**
     * Looks up the header's two text views once, when the holder is created, so binding only sets
     * content.
     */
    public class CountryHeaderHolder extends RecyclerView.ViewHolder {

        public TextView titleText, arrowText;

        public CountryHeaderHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(com.brilatec.android.elaraby.R.id.text);
            arrowText = (TextView) itemView.findViewById(R.id.arrow);
        }
    }

    /**
     * Looks up the banner row's four views once per holder, and the bind method fills them for
     * each position.
     */
    public class SponsorBannerHolder extends RecyclerView.ViewHolder {

        public ImageView bannerImage, logoImage;
        public TextView sponsorNameText, locationText;

        public SponsorBannerHolder(View itemView) {
            super(itemView);

            bannerImage = (ImageView) itemView.findViewById(R.id.image_banner);
            logoImage = (ImageView) itemView.findViewById(R.id.image_logo);

            sponsorNameText = (TextView) itemView.findViewById(R.id.text_name);
            locationText = (TextView) itemView.findViewById(R.id.text_location);
        }
    }

}
