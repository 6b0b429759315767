/*
 * RecyclerView adapter for saved items. It keeps one list per item type but reads only the list
 * that listType selects, in both getItemCount and onBindViewHolder. A listType that matches none
 * of the speaker, exhibitor, sponsor or partner values falls back to the attendee list. Each bind
 * takes the name, subtitle, image and map id from the chosen item. It then wires the row, the
 * bookmark icon and the navigate link to BookmarkListener through RowClickListener and
 * CellClickListener, both of which carry this adapter and the position.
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
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import app.model.ItemType;
import app.navigation.StringUtils;

/**
 * Rows of the saved-items list of one item type: image, name and subtitle, and the bookmark icon
 * that removes the item. Exhibitor rows with a venue-map id also show the navigate link. Only the
 * list of listType is read; the row, its bookmark icon and its navigate link all report to the
 * listener with the row's position.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    /**
     * Compared with ItemType values to decide which list is counted and bound; it is final, so one
     * adapter always shows one type.
     */
    public final String listType;
    public final BookmarkListener listener;
    public final LayoutInflater inflater;
    public final Typeface iconTypeface;
    /**
     * The lists start empty rather than null, so the count is zero until a caller fills the one in
     * use. The null checks in getItemCount cover a list that was replaced with null.
     */
    public ArrayList<AttendeeV2> attendees = new ArrayList<>();
    public ArrayList<SpeakerV2> speakers = new ArrayList<>();
    public ArrayList<Exhibitor> exhibitors = new ArrayList<>();
    public ArrayList<SponsorV2> sponsors = new ArrayList<>();
    public ArrayList<Partner> partners = new ArrayList<>();

    public BookmarkAdapter(Context context, String listType, BookmarkListener listener) {
        this.listType = listType;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The icon font is created once per adapter and applied to every holder's bookmark icon.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public int getItemCount() {
        if (ItemType.SPEAKERPROFILE.value.equals(listType)) {
            return speakers == null ? 0 : speakers.size();
        } else if (ItemType.EXHIBITOR.value.equals(listType)) {
            return exhibitors == null ? 0 : exhibitors.size();
        } else if (ItemType.SPONSOR.value.equals(listType)) {
            return sponsors == null ? 0 : sponsors.size();
        } else if (ItemType.PARTNER.value.equals(listType)) {
            return partners == null ? 0 : partners.size();
        }
        // Attendees are the default for any other listType.
        return attendees == null ? 0 : attendees.size();
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(inflater.inflate(R.layout.fragment_bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // Only speakers and attendees set a subtitle, and only exhibitors set venueMap. The other
        // types keep null here, which hides those views below.
        String name;
        String subtitle = null;
        String image;
        String venueMap = null;
        if (ItemType.SPEAKERPROFILE.value.equals(listType)) {
            SpeakerV2 speaker = speakers.get(position);
            name = speaker.getName();
            // Example: title "Manager" with company "" gives "Manager"; both filled gives
            // "Manager, " followed by the company.
            subtitle = join(speaker.getTitle(), speaker.getCompany());
            image = speaker.getLogoUrl();
        } else if (ItemType.EXHIBITOR.value.equals(listType)) {
            Exhibitor exhibitor = exhibitors.get(position);
            name = exhibitor.getName();
            image = exhibitor.getLogoUrl();
            venueMap = exhibitor.getTMap();
        } else if (ItemType.SPONSOR.value.equals(listType)) {
            SponsorV2 sponsor = sponsors.get(position);
            name = sponsor.getName();
            image = sponsor.getLogoUrl();
        } else if (ItemType.PARTNER.value.equals(listType)) {
            Partner partner = partners.get(position);
            name = partner.getName();
            image = partner.getLogoUrl();
        } else {
            AttendeeV2 attendee = attendees.get(position);
            name = attendee.getFull_name();
            subtitle = join(attendee.getTitle(), attendee.getCompany());
            image = attendee.getLogoUrl();
        }
        holder.nameView.setText(name);
        if (StringUtils.isNotEmpty(subtitle)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Cleared first, so a recycled holder never shows the previous item's image while the new
        // one loads or when the item has none.
        holder.imageView.setImageDrawable(null);
        if (StringUtils.isNotEmpty(image)) {
            ImageLoader.getInstance().displayImage(image, holder.imageView);
        }
        // The navigate link shows only for an exhibitor with a non-empty map id; every other row
        // hides it.
        holder.navigateView.setVisibility(StringUtils.isNotEmpty(venueMap) ? View.VISIBLE : View.GONE);

        // New listeners are created on every bind, so a recycled holder reports the position it
        // shows now.
        holder.itemView.setOnClickListener(new RowClickListener(this, position));
        holder.bookmarkView.setOnClickListener(new CellClickListener(this, position));
        holder.navigateView.setOnClickListener(new CellClickListener(this, position));
    }

    /**
     * Joins two parts with ", " and drops an empty one. For example ("Manager", "") gives
     * "Manager", and ("", "") returns the second argument, "".
     */
    static String join(String first, String second) {
        if (StringUtils.isEmpty(first)) {
            return second;
        }
        if (StringUtils.isEmpty(second)) {
            return first;
        }
        return first + ", " + second;
    }

    /**
     * Implemented by the screen; it receives the tapped view and the row's position.
     */
    public interface BookmarkListener {
        void onItemClick(View v, int position);
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView subtitleView;
        public final ImageView imageView;
        public final TextView bookmarkView;
        public final TextView navigateView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            subtitleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            bookmarkView = (TextView) itemView.findViewById(R.id.bookmark_status);
            navigateView = (TextView) itemView.findViewById(R.id.navigate);
            // Only the bookmark icon uses the icon font; the navigate link keeps the layout's
            // typeface.
            bookmarkView.setTypeface(iconTypeface);
        }
    }
}
