/*
 * Lists partner levels, each row a colored header above a nested grid of that level's partners.
 * getView sets the title to the uppercased level name and tints the title background and divider
 * with the level color. It then builds a fresh PartnerGridAdapter from the list in partnersByLevel
 * keyed by the level id and sets it on the row's LinearListView. The event id and hash tag pass
 * through to that grid for its detail intents.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PartnerLevelAdapter extends ArrayAdapter<PartnerLevel> {

    public String eventId;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PartnerLevel> levels;
    /**
     * Keyed by level id. It needs a list for every valid level, because getView reads that list's
     * size with no null check.
     */
    public LinkedHashMap<String, ArrayList<Partner>> partnersByLevel;
    /**
     * Replaced on every getView, so it only holds the grid adapter of the most recently bound row.
     */
    public PartnerGridAdapter partnerGridAdapter;
    public String hashTag;

    public PartnerLevelAdapter(Context context, int resource,
                               ArrayList<PartnerLevel> levels, LinkedHashMap<String, ArrayList<Partner>> partnersByLevel,
                               String eventId, String hashTag) {
        super(context, resource, levels);
        this.eventId = eventId;
        this.hashTag = hashTag;
        this.partnersByLevel = partnersByLevel;
        this.context = context;
        this.levels = levels;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View rowView;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            rowView = inflater.inflate(R.layout.sponsors_list_header, parent, false);

            holder.titleView = (TextView) rowView.findViewById(com.brilatec.android.elaraby.R.id.text1);
            holder.dividerView = rowView.findViewById(R.id.line);
            holder.partnersList = (LinearListView) rowView.findViewById(R.id.sponsors_layout);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (HeaderViewHolder) rowView.getTag();
        }

        PartnerLevel item = levels.get(position);

        // An invalid level returns the row without binding the title, colors or grid.
        if (!item.isValid())
            return rowView;

        holder.titleView.setText(item.getName().toUpperCase());
        // This cast needs the title's background to be a GradientDrawable. Color.parseColor
        // accepts forms such as #RRGGBB and throws IllegalArgumentException for strings it cannot
        // read.
        GradientDrawable shape = (GradientDrawable) holder.titleView.getBackground();
        shape.setColor(Color.parseColor(item.getColor()));

        holder.dividerView.setBackgroundColor(Color.parseColor(item.getColor()));

        ArrayList<Partner> partners = partnersByLevel.get(item.getId());
        // The row count is passed as size / 2, rounded down, and PartnerGridAdapter adds one for
        // an odd size.
        partnerGridAdapter = new PartnerGridAdapter(context, 0, partners, partners.size() / 2, eventId, hashTag, item);
        holder.partnersList.setAdapter(partnerGridAdapter);

        return rowView;
    }

    public static class HeaderViewHolder {

        public TextView titleView;
        public LinearListView partnersList;
        public View dividerView;
    }

}
