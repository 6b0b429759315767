/*
 * Lists reports in a RecyclerView with a name and a rounded image, and opens ReportDetailsActivity
 * on tap. The constructor stores the event id and list and builds display options for the shared
 * ImageLoader; binding only sets the title and starts the image load. A tap gives the details
 * screen the whole list plus the tapped index, not a single report.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.ReportDetailsActivity;
import com.brilatec.android.whitelabeled.data.Report;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.List;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {
    public Context context;
    public String eventId;
    public List<Report> reports;
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    public ReportsAdapter(Context context, String eventId, List<Report> reports) {

        this.context = context;
        this.eventId = eventId;
        this.reports = reports;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Corners are rounded by the padding_2 dimension, so images are rounded rectangles rather
        // than circles.
        builder.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.padding_2)));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // This placeholder shows while the image loads; images are cached in memory and on disk
        // and stretched to fill the view exactly.
        builder.showImageOnLoading(R.drawable.rounded_background);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching keeps the row's layout params from XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_item_list, parent, false);
        ReportViewHolder holder = new ReportViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        Report report = reports.get(position);
        holder.titleView.setText(report.getName());
        imageLoader.displayImage(report.getImage(), holder.imageView, displayOptions);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ReportViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.report_name);
            imageView = (ImageView) itemView.findViewById(R.id.report_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReportDetailsActivity.class);
                    intent.putExtra(context.getString(R.string.event_id), eventId);
                    // The list is cast to Serializable, so the list given to the constructor must
                    // be a serializable type such as ArrayList, or the cast throws at tap time.
                    intent.putExtra("report", (Serializable) reports);
                    // getAdapterPosition reflects pending adapter changes and is NO_POSITION (-1)
                    // while the row is being removed.
                    intent.putExtra("position", getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }
    }
}
