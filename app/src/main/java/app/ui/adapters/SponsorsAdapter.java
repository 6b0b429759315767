/*
 * Shows an event's partners as cards and, when enabled, a trailing card that opens the full
 * partner list. The constructor copies the given list, appends a blank Partner as the trailing
 * slot, and reads the stored partner count for the event from the user-session preferences.
 * getItemViewType marks that slot as type 1 only when the count is non-zero. getView builds the
 * trailing card fresh with the count and an icon, and binds ordinary cards with logo, name and a
 * level name found through PartnerLevelsSync. Taps start activities for a result, so the context
 * must be an Activity or the cast throws.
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
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;

import app.network.tasks.PartnerLevelsSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SponsorsAdapter extends ArrayAdapter {

    public ArrayList<Partner> partners;

    /**
     * Appended after the count on the trailing card, so 12 shows as "12 Partners".
     */
    public String partnersLabel = "Partners";

    public String eventId;
    public String hashTag;
    public int layoutResId;
    public Context context;
    public final ImageLoader imageLoader;
    /**
     * Read once in the constructor and 0 when nothing is stored for this event.
     */
    public int partnersCount;
    public Typeface typeface;
    private boolean showAllCard;

    public SponsorsAdapter(Context context, int resource, ArrayList<Partner> partners, String eventId, String hashTag, int showAll) {
        super(context, resource, partners);
        this.context = context;
        this.layoutResId = resource;
        // A copy, so appending the placeholder leaves the caller's list alone. The superclass
        // keeps the original, but getCount and getItem here read the copy.
        this.partners = new ArrayList<Partner>(partners);
        SharedPreferences sp = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        // The key is the prefix joined with the eventId parameter, so event 7 reads
        // partners-count7.
        partnersCount = sp.getInt("partners-count"+eventId, 0);
        showAllCard = showAll != 0;
        if(showAll != 0) {
            // Placeholder for the trailing card. It takes the last position even when a zero count
            // keeps it at type 0.
            this.partners.add(new Partner());
        }
        this.eventId = eventId;
        this.hashTag = hashTag;
        imageLoader = ImageLoader.getInstance();
        typeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
    }

    @Override
    public int getCount() {
        return partners.size();
    }

    @Override
    public Object getItem(int position) {
        return partners.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled ordinary cards away from the trailing position and the other way
        // round.
        return 2;
    }

    /**
     * The last position is type 1, the "see all" card, only when showAll was set and the stored
     * count is non-zero.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == partners.size()-1) {
            if (showAllCard && partnersCount != 0) {
                return 1;
            }
        }
        // ArrayAdapter inherits 0 here, the ordinary card type.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardView sRootView = null;
        SponsorViewHolder holder;

        if (getItemViewType(position) == 1) {
            // The trailing card is inflated again on every call and convertView is ignored, so it
            // needs no holder.
            CardView finalRootView = (CardView) View.inflate(context, R.layout.sponsor_last_item_layout, null);
            View rootView = finalRootView;

            TextView logoView = rootView.findViewById(R.id.sponsor_image);
            TextView nameView = (TextView) rootView.findViewById(R.id.sponsor_name);

            logoView.setTypeface(typeface);
            logoView.setText(context.getResources().getString(R.string.ic_sponsors));
            nameView.setText(partnersCount + " " +partnersLabel);
            // Opens the full partner list for this event, using the same request code as the
            // detail taps below.
            rootView.setOnClickListener((View view) -> {
                Intent intent = new Intent(context, EventPartnersActivity.class);
                intent.putExtra(context.getString(R.string.event_id), eventId);
                intent.putExtra("hash_tag", SponsorsAdapter.this.hashTag);
                ((Activity) context).startActivityForResult(intent, 44404);
            });
            return rootView;
        } else {

            if (convertView == null) {
                sRootView = (CardView) View.inflate(context, layoutResId, null);
                holder = new SponsorViewHolder(sRootView);

                sRootView.setTag(holder);
            } else {
                sRootView = (CardView) convertView;
                holder = (SponsorViewHolder) sRootView.getTag();
            }

            // Every view that reaches this branch is type 0. A null or invalid item leaves the
            // card's content and listener unset by this call.
            if (getItemViewType(position) == 0) {
                Partner item = partners.get(position);

                if (item != null && item.isValid()) {

                    imageLoader.displayImage(item.getLogoUrl(), holder.logoView);

                    holder.nameView.setText(item.getName());

                    // The level comes from PartnerLevelsSync.loadLocalLevel with persist set. The
                    // type text is set only when a level with a name is found.
                    PartnerLevelsSync partnerLevelSync = new PartnerLevelsSync(context, eventId, 0);
                    partnerLevelSync.persist = true;
                    PartnerLevel partnerLevel = partnerLevelSync.loadLocalLevel(item.getPartner_level_id());
                    if (partnerLevel != null && partnerLevel.getName() != null) {
                        holder.typeView.setText(partnerLevel.getName());
                    }

                    final Partner partner = item;
                    // The level is looked up again at tap time, and its name and color go into the
                    // intent only when it is found with a name.
                    sRootView.setOnClickListener((View view) -> {

                        Intent eventIntent = new Intent(context, PartnerDetailsActivity.class);
                        eventIntent.putExtra(context.getString(R.string.event_id), eventId);

                        PartnerLevelsSync levelSync = new PartnerLevelsSync(context, eventId, 0);
                        levelSync.persist = true;
                        PartnerLevel level = levelSync.loadLocalLevel(partner.getPartner_level_id());
                        if (level != null && level.getName() != null) {
                            eventIntent.putExtra("level_name", level.getName());
                            eventIntent.putExtra("level_color", level.getColor());
                        }

                        eventIntent.putExtra(context.getString(R.string.const_partners), partner.getId());
                        eventIntent.putExtra("hash_tag", SponsorsAdapter.this.hashTag);
                        ((Activity) context).startActivityForResult(eventIntent, 44404);
                    });

                }
            }

            return sRootView;
        }
    }

    /**
     * An inner, non-static class, so its constructor can put the adapter's icon typeface on the
     * bookmark icon view.
     */
    public class SponsorViewHolder {

        public ImageView logoView;
        public TextView nameView;
        public TextView typeView;
        public TextView bookmarkIconView;

        public SponsorViewHolder(View itemView) {

            logoView = (ImageView) itemView.findViewById(R.id.sponsor_image);
            nameView = (TextView) itemView.findViewById(R.id.sponsor_name);
            typeView = (TextView) itemView.findViewById(R.id.sponsor_type);
            bookmarkIconView = (TextView) itemView.findViewById(R.id.speaker_bookmark_iv);
            bookmarkIconView.setTypeface(typeface);
        }
    }

}
