/*
 * Backs a RecyclerView with one of five result lists, chosen by comparing listType with ItemType
 * values for speakers, sponsors, partners, exhibitors and attendees. The caller fills the matching
 * public list field, and getItemCount and onBindViewHolder read only that list. Every row uses the
 * same bookmark item layout: a name, optional title and company lines, a rounded profile image and
 * an icon-font status view. Taps on the card and on the status view each get a new
 * SearchItemClickListener built from this adapter and the row position.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import app.model.ItemType;
import app.navigation.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SearchAttendeeListAdapter extends RecyclerView.Adapter {

    /**
     * Held as a public field; nothing in this class calls it.
     */
    public BookmarkListener listener;
    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;
    /**
     * Must equal one of the ItemType values for text to be bound. Any other value still counts the
     * attendees list, but its rows get only the typeface and click listeners.
     */
    public String listType;
    public ArrayList<AttendeeV2> attendees;
    public ArrayList<Partner> partners;
    public ArrayList<Exhibitor> exhibitors;
    public ArrayList<SponsorV2> sponsors;
    public ArrayList<SpeakerV2> speakers;
    /**
     * Icon font loaded once from the app assets and applied to each status view on bind.
     */
    public final Typeface typeface;

    public SearchAttendeeListAdapter(Context context, String type, BookmarkListener listener) {
        listType = type;
        this.listener = listener;
        // The corner radius is half of padding_70 in pixels, so a 140 px dimension gives a 70 px
        // radius. Images cache in memory and on disk, show ic_default_profile until they load,
        // stretch to the view and decode as RGB_565.
        int profilePadding = context.getResources().getDimensionPixelSize(R.dimen.padding_70);
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder MLRoundedOptionsBuilder = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(profilePadding / 2))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showStubImage(R.drawable.ic_default_profile)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = MLRoundedOptionsBuilder.build();
        typeface = Typeface.createFromAsset(context.getAssets(), "Brilatec-Icons.ttf");
    }

    /**
     * Types are checked in the order speaker, sponsor, partner, exhibitor, and anything else falls
     * back to attendees. The chosen list must be assigned before the RecyclerView first asks for
     * the count, or size() runs on null.
     */
    @Override
    public int getItemCount() {
        if (listType.equals(ItemType.SPEAKERPROFILE.value))
            return speakers.size();
        if(listType.equals(ItemType.SPONSOR.value))
            return sponsors.size();
        if(listType.equals(ItemType.PARTNER.value))
            return partners.size();
        if(listType.equals(ItemType.EXHIBITOR.value))
            return exhibitors.size();
        return attendees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BookmarkViewHolder holderView = (BookmarkViewHolder) holder;
        // Speakers and attendees show name, title and company, and setTextOrHide hides any empty
        // line. Exhibitors use the booth number as the title and never show a company line.
        if (listType.equals(ItemType.SPEAKERPROFILE.value)) {

            holderView.nameView.setText(speakers.get(position).getName());
            setTextOrHide(speakers.get(position).getTitle(), holderView.titleView);
            setTextOrHide(speakers.get(position).getCompany(), holderView.companyView);
            imageLoader.displayImage(speakers.get(position).getLogoUrl(), holderView.logoView, displayOptions);
        } else if(listType.equals(ItemType.ATTENDEE.value)){
            holderView.nameView.setText(attendees.get(position).getFull_name());
            setTextOrHide(attendees.get(position).getTitle(), holderView.titleView);
            setTextOrHide(attendees.get(position).getCompany(), holderView.companyView);
            imageLoader.displayImage(attendees.get(position).getLogoUrl(), holderView.logoView, displayOptions);
        } else if(listType.equals(ItemType.EXHIBITOR.value)){
            holderView.nameView.setText(exhibitors.get(position).getName());
            holderView.titleView.setText(exhibitors.get(position).getBoothNumber());
            setTextOrHide(exhibitors.get(position).getBoothNumber(), holderView.titleView);
            holderView.companyView.setVisibility(View.GONE);
            imageLoader.displayImage(exhibitors.get(position).getLogoUrl(), holderView.logoView, displayOptions);
        }else if(listType.equals(ItemType.SPONSOR.value)){
            holderView.nameView.setText(sponsors.get(position).getName());
            holderView.titleView.setText(sponsors.get(position).getAbout());
            setTextOrHide(sponsors.get(position).getAbout(), holderView.titleView);
            holderView.titleView.setVisibility(View.GONE);
            holderView.companyView.setVisibility(View.GONE);
            imageLoader.displayImage(sponsors.get(position).getLogoUrl(), holderView.logoView, displayOptions);
        }else if(listType.equals(ItemType.PARTNER.value)){
            holderView.nameView.setText(partners.get(position).getName());
            holderView.titleView.setText(partners.get(position).getAbout());
            setTextOrHide(partners.get(position).getAbout(), holderView.titleView);
            holderView.titleView.setVisibility(View.GONE);
            holderView.companyView.setVisibility(View.GONE);
            imageLoader.displayImage(partners.get(position).getLogoUrl(), holderView.logoView, displayOptions);
        }

        //Set bookmark status icon
        holderView.statusView.setTypeface(typeface);


        //Set onClick to card
        holderView.cardView.setOnClickListener(new SearchItemClickListener(this, position));
        //Set onClick to bookmark status button
        holderView.statusView.setOnClickListener(new SearchItemClickListener(this, position));
    }

    /**
     * Visibility is set in both branches because holders are recycled. A line hidden for one row
     * must show again when the holder is reused for a row with text. Whatever
     * StringUtils.isNotEmpty rejects hides the view.
     */
    public final void setTextOrHide(String text, TextView textView) {
        if(StringUtils.isNotEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item RecyclerView layout
        // params, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_bookmark_item, parent, false);
        return new BookmarkViewHolder(view);
    }

    /**
     * Looks up the six child views once per created holder, so binding only sets values.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView titleView;
        public final TextView companyView;
        public final ImageView logoView;
        public final TextView statusView;
        public final RelativeLayout cardView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            nameView = itemView.findViewById(R.id.tv_name);
            titleView = itemView.findViewById(R.id.tv_title);
            companyView = itemView.findViewById(R.id.tv_company);
            logoView = itemView.findViewById(R.id.iv_profile);
            statusView = itemView.findViewById(R.id.bookmark_status);
        }
    }

    /**
     * Row tap callback with the tapped position, supplied through the constructor.
     */
    public interface BookmarkListener {
        void onItemClick(View v, int position);
    }

}
