/*
 * Binds one lead row of a RecyclerView. bind casts the item to LeadModel, fills the name, title,
 * company and scanner text, picks a rating icon and styles two round backgrounds. It then shows
 * either a photo loaded through Universal Image Loader or a block of initials. The constructor
 * builds one DisplayImageOptions per holder, and every bind reuses it. A fresh LeadClickListener
 * attached on each bind forwards clicks to the clickListener field from BaseLeadViewHolder, so
 * that field can be set at any time after construction.
 */
package app.leads.list2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.ids.ViewIds;
import app.leads.model.LeadItem;
import app.navigation.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LeadViewHolder extends BaseLeadViewHolder {
    public final DisplayImageOptions displayOptions;
    public final ImageLoader imageLoader;

    /**
     * Keeps the item from the bind that created it, so a click reports that item; each later bind
     * attaches a new instance carrying the new item.
     */
    private static final class LeadClickListener implements View.OnClickListener {
        final LeadItem leadItem;
        final LeadViewHolder holder;

        LeadClickListener(LeadViewHolder leadViewHolder, LeadItem leadItem) {
            this.holder = leadViewHolder;
            this.leadItem = leadItem;
        }

        @Override
        public final void onClick(View view) {
            // The listener is read at click time rather than at bind time, so one assigned after
            // binding still takes effect; a null field makes the click do nothing.
            Function1<? super LeadItem, Unit> listener = this.holder.clickListener;
            if (listener != null) {
                listener.invoke(this.leadItem);
            }
        }
    }

    public LeadViewHolder(View view) {
        super(view);
        ImageLoader loader = ImageLoader.getInstance();
        this.imageLoader = loader;
        // Photos are cached in memory and on disk, scaled to the exact target size, rotated per
        // EXIF data and decoded as RGB_565, which uses two bytes per pixel instead of four and has
        // no alpha; rounded_background shows while a photo loads.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions options = builder.build();
        this.displayOptions = options;
    }

    private static String initialOf(String name) {
        return name.isEmpty() ? "" : String.valueOf(Character.toUpperCase(name.charAt(0)));
    }

    @Override
    public void bind(LeadItem leadItem) {
        // The cast assumes every item bound here is a LeadModel; any other LeadItem throws
        // ClassCastException.
        final LeadModel leadModel = (LeadModel) leadItem;
        final View view = this.itemView;
        TextView nameView = (TextView) view.findViewById(ViewIds.name);
        // The full name joins first and last with one space, so "Ada" and "Lovelace" give "Ada
        // Lovelace", while an empty last name leaves a trailing space.
        StringBuilder sb = new StringBuilder();
        sb.append(leadModel.getFirstName());
        sb.append(" ");
        sb.append(leadModel.getLastName());
        nameView.setText(sb.toString());
        TextView titleView = (TextView) view.findViewById(ViewIds.title);
        titleView.setText(leadModel.getTitle());
        TextView companyView = (TextView) view.findViewById(ViewIds.company);
        companyView.setText(leadModel.getCompany());
        TextView scannedByView = (TextView) view.findViewById(ViewIds.scannedBY);
        scannedByView.setText("Scanned by " + leadModel.getScannedByFullName());
        // Rates 0 to 3 map to the irrelevant, cold, warm and hot icons; any other rate leaves the
        // image view as it was.
        int rate = leadModel.getRate();
        if (rate == 0) {
            ((ImageView) view.findViewById(ViewIds.leadRateImage)).setImageResource(R.drawable.ic_irrelevant);
        } else if (rate == 1) {
            ((ImageView) view.findViewById(ViewIds.leadRateImage)).setImageResource(R.drawable.ic_cold);
        } else if (rate == 2) {
            ((ImageView) view.findViewById(ViewIds.leadRateImage)).setImageResource(R.drawable.ic_warm);
        } else if (rate == 3) {
            ((ImageView) view.findViewById(ViewIds.leadRateImage)).setImageResource(R.drawable.ic_hot);
        }
        // One gray_body color is the stroke for both the photo and the initials backgrounds; each
        // is cast to GradientDrawable, filled white and outlined with a width from dpToPx(context,
        // 1.0f).
        int color = view.getContext().getResources().getColor(R.color.gray_body);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.image);
        GradientDrawable imageBackground = (GradientDrawable) imageView.getBackground();
        if (imageBackground != null) {
            imageBackground.setColor(view.getContext().getResources().getColor(R.color.white));
        }
        if (imageBackground != null) {
            StringUtils appUtilsHelper = StringUtils.appUtilsHelper;
            Context context = view.getContext();
            imageBackground.setStroke(appUtilsHelper.dpToPx(context, 1.0f), color);
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.initalsImage);
        GradientDrawable initialsBackground = (GradientDrawable) linearLayout.getBackground();
        if (initialsBackground != null) {
            initialsBackground.setColor(view.getContext().getResources().getColor(R.color.white));
        }
        if (initialsBackground != null) {
            StringUtils appUtilsHelper = StringUtils.appUtilsHelper;
            Context context = view.getContext();
            initialsBackground.setStroke(appUtilsHelper.dpToPx(context, 1.0f), color);
        }
        // An empty or whitespace-only URL takes the initials branch; otherwise the photo view is
        // made visible before the load starts, so its placeholder shows in place.
        if (!StringsKt.isBlank(leadModel.getImageUrl())) {
            LinearLayout initialsLayout = (LinearLayout) view.findViewById(ViewIds.initalsImage);
            initialsLayout.setVisibility(View.GONE);
            ImageView photoView = (ImageView) view.findViewById(ViewIds.image);
            photoView.setVisibility(View.VISIBLE);
            this.imageLoader.displayImage(leadModel.getImageUrl(), (ImageView) view.findViewById(ViewIds.image), this.displayOptions);
        } else {
            // No photo: show the lead's initials instead
            LinearLayout initialsLayout = (LinearLayout) view.findViewById(ViewIds.initalsImage);
            initialsLayout.setVisibility(View.VISIBLE);
            ImageView photoView = (ImageView) view.findViewById(ViewIds.image);
            photoView.setVisibility(View.GONE);
            // An empty first or last name contributes no initial. For example, "ada" and
            // "lovelace" give "AL".
            StringBuilder initialsBuilder = new StringBuilder();
            initialsBuilder.append(initialOf(leadModel.getFirstName()));
            initialsBuilder.append(initialOf(leadModel.getLastName()));
            String initials = initialsBuilder.toString();
            TextView textView = (TextView) view.findViewById(ViewIds.initialsName);
            textView.setText(initials);
        }
        // Each bind replaces the row's click listener, so a recycled row never reports the item it
        // showed before.
        view.setOnClickListener(new LeadClickListener(this, leadItem));
    }
}
