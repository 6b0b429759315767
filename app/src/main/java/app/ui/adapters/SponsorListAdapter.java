/*
 * Lists sponsor cards and can end the list with a "more" card that shows a stored sponsor count
 * and opens the full sponsor list. The constructor copies the given sponsors, reads the count from
 * shared preferences keyed by the event id, and appends an empty placeholder when asked to.
 * getView chooses the card kind through getItemViewType. The last position becomes the "more" card
 * when the stored count is non-zero. Other positions reuse a holder-tagged card and bind the logo,
 * the name and a level name looked up through LevelsLoader. Clicking a sponsor card opens its
 * details with event, sponsor, level and hashtag extras.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import app.network.tasks.LevelsLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SponsorListAdapter extends ArrayAdapter {

    public final ImageLoader imageLoader;
    public ArrayList<SponsorV2> sponsors;
    public Context context;
    public int layoutId;
    public String eventId;
    public String hashTag;
    public Typeface iconFont;
    public int sponsorsCount;
    public String sponsorsLabel = "Sponsors";

    public SponsorListAdapter(Context context, int layoutid, ArrayList<SponsorV2> data, String eventId, String hashTag, int shouldMore) {
        super(context, layoutid, data);
        this.context = context;
        this.layoutId = layoutid;
        // The list is copied, so appending the placeholder leaves the caller's list untouched, and
        // getCount and getItem read this copy.
        this.sponsors = new ArrayList<>(data);

        SharedPreferences userSession = context.getSharedPreferences(
                "user-session", Context.MODE_PRIVATE);
        // A count of 0, the default when nothing is stored for this event, means no "more" card is
        // shown.
        sponsorsCount = userSession.getInt("sponsors-count" + eventId, 0);

        // Any non-zero flag adds one empty SponsorV2 as the last entry, which gives the "more"
        // card a position to fill.
        if (shouldMore != 0) {
            sponsors.add(new SponsorV2());
        }

        this.eventId = eventId;
        this.hashTag = hashTag;

        imageLoader = ImageLoader.getInstance();
        iconFont = Typeface
                .createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
    }

    @Override
    public int getCount() {
        return sponsors.size();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a sponsor card and type 1 is the "more" card. Declaring both lets the list
        // recycle each kind only into rows of the same kind.
        return 2;
    }

    public Object getItem(int position) {
        return sponsors.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // the last item shows the "more sponsors" entry when a sponsors count is stored
        if (position == sponsors.size() - 1 && sponsorsCount != 0) {
            return 1;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The "more" card is inflated fresh on every call and never reuses convertView.
        if (getItemViewType(position) == 1) {
            CardView moreItem = (CardView) View.inflate(context, R.layout.sponsor_last_item_layout, null);
            TextView iconView = (TextView) moreItem.findViewById(R.id.sponsor_image);
            TextView countView = (TextView) moreItem.findViewById(R.id.sponsor_name);

            iconView.setTypeface(iconFont);
            iconView.setText(context.getResources().getString(R.string.ic_sponsors));
            // For example, a stored count of 12 gives the text "12 Sponsors".
            countView.setText(sponsorsCount + " " + sponsorsLabel);

            // The cast to Activity needs the adapter to have been built with an Activity context.
            // Both kinds of card launch with the same request code.
            moreItem.setOnClickListener(v -> {
                Intent eventSponsorsIntent = new Intent(context,
                        EventSponsorsActivity.class);
                eventSponsorsIntent.putExtra(context.getString(R.string.event_id),
                        eventId);
                eventSponsorsIntent.putExtra("hash_tag", hashTag);
                ((Activity) context).startActivityForResult(
                        eventSponsorsIntent, 44406);
            });

            return moreItem;

        } else {
            CardView converView;
            SponsorViewHolder holder;

            // On reuse, the holder stored in the tag saves repeated findViewById lookups.
            if (convertView == null) {
                converView = (CardView) View.inflate(context, layoutId, null);
                holder = new SponsorViewHolder(converView);
                converView.setTag(holder);
            } else {
                converView = (CardView) convertView;
                holder = (SponsorViewHolder) converView.getTag();
            }

            // In this branch getItemViewType returned the BaseAdapter default, which is 0.
            if (getItemViewType(position) == 0) {
                final SponsorV2 item = sponsors.get(position);

                // Only non-null, valid items get bound and get a click listener.
                if (item != null && item.isValid()) {
                    imageLoader.displayImage(item.getLogoUrl(), holder.logoView);
                    holder.nameView.setText(item.getName());

                    // A new loader is built for each bind, with persist set before the lookup.
                    LevelsLoader levelsLoader = new LevelsLoader(context, eventId, 0);
                    levelsLoader.persist = true;
                    LevelV2 level = levelsLoader.findLevel(item.getSponsor_level_id());

                    // if the level isn't loaded or isn't in the database
                    if (level != null && level.getName() != null)
                        holder.typeView.setText(level.getName());

                    // The level is looked up again when the card is clicked. The level name and
                    // color extras are added only when that lookup finds a named level.
                    converView.setOnClickListener(v -> {
                        Intent sponsorDetailsIntent = new Intent(
                                context,
                                SponsorDetailsActivity.class);
                        sponsorDetailsIntent.putExtra(context.getString(R.string.event_id),
                                eventId);

                        LevelsLoader loader = new LevelsLoader(context, eventId, 0);
                        loader.persist = true;
                        LevelV2 sponsorLevel = loader.findLevel(item.getSponsor_level_id());

                        // if the level isn't loaded or isn't in the database
                        if (sponsorLevel != null && sponsorLevel.getName() != null) {
                            sponsorDetailsIntent.putExtra("level_name", sponsorLevel.getName());
                            sponsorDetailsIntent.putExtra("level_color", sponsorLevel.getColor());
                        }

                        sponsorDetailsIntent.putExtra(context.getString(R.string.const_sponsors),
                                item.getId());
                        sponsorDetailsIntent.putExtra("hash_tag", hashTag);
                        ((Activity) context).startActivityForResult(sponsorDetailsIntent, 44406);
                    });
                }
            }
            return converView;

        }
    }

    public class SponsorViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView typeView;
        public TextView bookmarkView;

        public SponsorViewHolder(View rowView) {
            logoView = (ImageView) rowView.findViewById(R.id.sponsor_image);
            nameView = (TextView) rowView.findViewById(R.id.sponsor_name);
            typeView = (TextView) rowView.findViewById(R.id.sponsor_type);
            bookmarkView = (TextView) rowView.findViewById(R.id.speaker_bookmark_iv);
            // This uses the outer adapter's iconFont, which is why the holder is an inner class
            // and not a static one.
            bookmarkView.setTypeface(iconFont);
        }
    }
}
