/*
 * Shows scanned leads in a RecyclerView, each row with a round avatar, full name, and title and
 * company lines that hide when blank. The constructor only prepares the inflater and the image
 * display options; the leads list is not set there and must be assigned to the public field before
 * the adapter is used, since getItemCount and binding read it directly. Avatars load through the
 * ImageLoader singleton with memory and disk caching.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Lead;

import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.LeadViewHolder> {
    public java.util.List<Lead> leads;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public LayoutInflater inflater;
    public Context context;


    public LeadAdapter(Context context) {

        this.context = context;
        int imageSize = context.getResources().getDimensionPixelSize(
                R.dimen.attendees_listing_image_size);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius is half the avatar size, which makes a circle: a 96 px image gets
        // radius 48.
        builder.displayer(new RoundedBitmapDisplayer(imageSize / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel instead of four, giving up alpha and some colour
        // depth to save memory.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();

    }

    @Override
    public LeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.scanned_contact_list_row, parent, false);
        LeadViewHolder holder = new LeadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LeadViewHolder holder, int position) {
        Lead lead = leads.get(position);
        holder.nameView.setText(lead.getFirstName());

        // Joins first and last name, skipping null parts: Jane and Doe give "Jane Doe", null and
        // Doe give "Doe", Jane and null give "Jane " with a trailing space.
        String name = "";
        if (lead.getFirstName() != null)
            name += lead.getFirstName() + " ";
        if (lead.getLastName() != null)
            name += lead.getLastName();

        holder.nameView.setText(name);

        imageLoader.displayImage(lead.getImage(), holder.imageView, displayOptions);
        // Both branches set visibility because a recycled row may still be in the other state.
        if (StringUtils.hasText(lead.getTitle())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(lead.getTitle());
        } else
            holder.titleView.setVisibility(View.GONE);

        if (StringUtils.hasText(lead.getCompany())) {
            holder.companyView.setVisibility(View.VISIBLE);
            holder.companyView.setText(lead.getCompany());
        } else
            holder.companyView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return leads.size();
    }

    public class LeadViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public TextView titleView;
        public TextView companyView;
        public ProgressBar progressBar;

        public LeadViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            imageView = (ImageView) itemView.findViewById(R.id.user_image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            companyView = (TextView) itemView.findViewById(R.id.company);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            // The multiply colour has zero RGB, so the spinner's own colour is cleared and the
            // theme1 colour is added, tinting it fully to theme1 while keeping its alpha.
            progressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, context.getResources().getColor(R.color.theme1)));
        }
    }
}
