/*
 * Supplies attendee suggestions for a mention list by searching the server as the user types.
 * getFilter turns each query into an AttendeesRequest for the stored event, and on success the
 * callback swaps the attendees field for the returned list and notifies the list. getCount,
 * getItem and getView all read that field, so the list shows whatever the last successful search
 * returned. Each row shows a name, a rounded avatar and an optional title and company. The
 * constructor must run first, since it sets the context, event id, inflater and image options that
 * filtering and binding use.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AttendeeV2;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.AttendeesRequest;
import app.ui.actions.PostFeedFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class AttendeeMentionAdapter extends ArrayAdapter {

    public LayoutInflater inflater;
    /**
     * Starts empty and is replaced by the request's list after each successful search, so the
     * adapter shows no rows until the first search succeeds.
     */
    public ArrayList<AttendeeV2> attendees;
    public Context context;
    /**
     * Every search asks for the first page of 20 results; page is never advanced here.
     */
    public int pageSize = 20;
    public int page = 1;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Sent with every AttendeesRequest built by the filter.
     */
    public String eventId;

    /**
     * Assigned from outside; the filter casts a non-null listener to PostFeedFragment, so any
     * value stored here must be one.
     */
    public SearchListener listener;

    public enum SearchState {
        STARTED, STOPPED
    }

    public AttendeeMentionAdapter(Context context, final int layoutid, ArrayList<AttendeeV2> data, String eventId) {
        super(context, layoutid, data);
        this.context = context;
        this.eventId = eventId;

        // Half the avatar size becomes the corner radius, which turns a square image into a
        // circle: a 48 px avatar gets a radius of 24 px.
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_listing_image_size);


        // The image library's shared instance; the options built below apply only to calls that
        // pass displayOptions.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        RoundedBitmapDisplayer rbd = new RoundedBitmapDisplayer(avatarSize / 2);
        builder.displayer(rbd);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.ic_default_profile);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel and keeps no alpha, half the memory of ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();

        // The data argument is handed to the superclass only; getCount and getView read this
        // separate list.
        this.attendees = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;



    }

    @Override
    public int getCount() {
        // Counts the attendees field, not the list held by the superclass, so items added through
        // ArrayAdapter's own add methods are not counted.
        return attendees.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; as with Android's Filter, performFiltering runs on a
        // worker thread and publishResults on the UI thread.
        Filter nameFilter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null query returns empty results without a request.
                if (charSequence != null) {
                    if (listener != null) {
                        SearchState state = SearchState.STARTED;
                        PostFeedFragment fragment = (PostFeedFragment) listener;
                    }

                    // The request runs asynchronously, so the results returned below are still
                    // empty when publishResults runs and the list is refreshed from the callback
                    // instead.
                    final AttendeesRequest request = new AttendeesRequest(context, eventId, page, pageSize, charSequence.toString());
                    request.setListener(new TaskCallback() {
                        @Override
                        public void TaskCallBack(boolean success) {
                            if (success) {
                                if (listener != null) {
                                    SearchState state = SearchState.STOPPED;
                                    PostFeedFragment fragment = (PostFeedFragment) listener;
                                }

                                // The old list is cleared, then replaced by the request's list, so
                                // attendees now refers to that list.
                                attendees.clear();
                                attendees = request.attendees;
                                filterResults.values = attendees;
                                filterResults.count = attendees.size();
                                notifyDataSetChanged();
                            }
                        }
                    });
                    request.execute();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Empty results invalidate the list; given the asynchronous request above, this
                // branch is taken on each search.
                if(filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }

        };
        return nameFilter;
    }

    /**
     * Reads the same list as getCount and getView, so positions match the rows shown.
     */
    public Object getItem(int position) {
        return attendees.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AttendeeViewHolder holder;
        // A fresh row looks up its views once and keeps them in a holder stored as the view's tag,
        // so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attendee_mention_list_item,
                    null);
            holder = new AttendeeViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.user_name);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.user_image);
            holder.titleView = (TextView) convertView.findViewById(com.brilatec.android.elaraby.R.id.title);
            holder.companyView = (TextView) convertView.findViewById(R.id.company);
            convertView.setTag(holder);
        } else {
            holder = (AttendeeViewHolder) convertView.getTag();
        }

        final AttendeeV2 attendee = attendees.get(position);
        // Rows with an invalid attendee are left showing the content of the reused view.
        if (attendee.isValid()) {

            holder.nameView.setText(attendee.getFull_name());
            // With displayOptions the default profile drawable shows while loading, and the bitmap
            // is cached in memory and on disk.
            imageLoader.displayImage(attendee.getLogoUrl(), holder.avatarView,
                    displayOptions);

            // Title and company are hidden when empty, so a reused row does not show old values.
            if (StringUtils.instance.isNotEmpty(attendee.getTitle())) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(attendee.getTitle());
            } else {
                holder.titleView.setVisibility(View.GONE);
            }

            if (StringUtils.instance.isNotEmpty(attendee.getCompany())) {
                holder.companyView.setVisibility(View.VISIBLE);
                holder.companyView.setText(attendee.getCompany());
            } else {
                holder.companyView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    public class AttendeeViewHolder {
        public TextView nameView;
        public TextView titleView;
        public TextView companyView;
        public ImageView avatarView;
    }

    /**
     * Declares no methods; an implementation is only checked for null and cast to PostFeedFragment
     * by the filter.
     */
    public interface SearchListener {
    }
}
