/*
 * Lists reports as cards with a rounded image, name and description. A tap on a card's download
 * view records a "Link Opened" event with Mixpanel, unless the user opted out, then opens the
 * report's link in a browsable activity; a tap elsewhere on the card goes to itemClickListener
 * with the row position. getView recycles cards through a ReportViewHolder kept in the view tag.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Report;

import app.navigation.StringUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReportAdapter extends ArrayAdapter {
    /**
     * Optional; when null, card taps do nothing.
     */
    public OnItemClickListener itemClickListener;
    public Context context;
    /**
     * Same list given to the superclass; getCount, getItem and getView all read it.
     */
    public ArrayList<Report> reports;
    public String eventId;
    /**
     * Inflated for each new row; its root must be a CardView, since getView casts the inflated
     * view to one.
     */
    public int layoutResId;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    public ReportAdapter(Activity context, int layoutResId, String eventId, ArrayList<Report> reports) {
        super(context, layoutResId, reports);

        ((BrilatecApplication) context.getApplication()).getLoggedInUser();

        this.context = context;
        this.eventId = eventId;
        this.layoutResId = layoutResId;
        this.reports = reports;

        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Small corner radius from the padding_2 dimension, giving rounded rectangles rather than
        // circles.
        builder.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.padding_2)));

        builder.cacheInMemory(true);

        builder.cacheOnDisk(true);

        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();
    }

    @Override
    public int getCount() {
        return this.reports.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the adapter's own list; the return type is Object because the class extends the
        // raw ArrayAdapter.
        return this.reports.get(position);
    }

    /**
     * Sets image, texts and both listeners again on every call, so a recycled card never keeps
     * another report's data or handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Initialize a variable to temporarily hold
        // the reference to inner elements of the rows view
        ReportViewHolder viewHolder;

        // Check if the current convertView is null
        // this means that the ListView/GridView requested
        // a new View.
        if (convertView == null) {
            // Since the requested View is new
            // we will have to inflate() the desired layout
            convertView = (CardView) android.view.View.inflate(this.context, layoutResId, null);

            // create a new ViewHolder for this new row View
            viewHolder = new ReportViewHolder(convertView);

            // save the ViewHolder reference inside the new rowView
            // by calling the setTag() method
            convertView.setTag(viewHolder);
        } else {
            // in case of an existing rowView being re-used
            // a populated viewHolder should be stored inside
            // the tag of the recycled View

            viewHolder = (ReportViewHolder) ((CardView) convertView).getTag();
        }

        // Captured as final so the click listeners created below act on this row's report.
        final Report report = reports.get(position);

        imageLoader.displayImage(report.getImage(), viewHolder.imageView, displayOptions);

        viewHolder.nameView.setText(report.getName());
        viewHolder.descriptionView.setText(report.getDescription());

        viewHolder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and link are read when the tap happens, not at bind time.
                String name = report.getName();
                String link = report.getLink();
                // The Mixpanel instance is looked up with the project token on each tap.
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, Environment.mixPanelToken);
                // Any exception while building or sending the event is printed and ignored, so the
                // link still opens.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("Event ID", eventId);
                    properties.put("Type", "Materials");
                    properties.put("Name", name);
                    properties.put("Link", link);
                    // The event is only tracked when hasOptedOutTracking() returns false.
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.track("Link Opened", properties);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // ACTION_VIEW with CATEGORY_BROWSABLE asks for an activity that can open a web
                // link; the link goes through StringUtils formatUrl before it is parsed.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(StringUtils.instance.formatUrl(report.getLink())));
                context.startActivity(intent);
            }
        });

        // Card taps report the position captured at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the position of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the four card views once for each inflated card.
     */
    public class ReportViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView descriptionView;
        public TextView downloadView;

        public ReportViewHolder(View view) {
            this.imageView = view.findViewById(R.id.report_details_item_image);
            this.nameView = view.findViewById(R.id.report_details_item_name);
            this.downloadView = view.findViewById(R.id.report_details_item_download);
            this.descriptionView = view.findViewById(R.id.report_details_item_description);
        }
    }
}
