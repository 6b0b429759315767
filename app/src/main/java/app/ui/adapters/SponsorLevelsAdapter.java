/*
 * Shows sponsor levels as list rows, each with a title and a divider in the level's colour and a
 * nested LinearListView filled by a new SponsorPairAdapter. getView finds the level's sponsors in
 * sponsorsByLevel by level id and passes them on with the event id, hash tag and level. Rows are
 * recycled through a HeaderViewHolder kept in the view's tag.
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
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.widget.LinearListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One row per sponsor level, each with its own nested list of that level's sponsors, two a row.
 * sponsorsByLevel is keyed by level id and holds an entry for every level shown.
 */
public class SponsorLevelsAdapter extends ArrayAdapter<LevelV2> {

    public String eventId;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<LevelV2> levels;
    /**
     * Keyed by the level id that getId returns. Insertion order is kept, but row order comes only
     * from levels.
     */
    public LinkedHashMap<String, ArrayList<SponsorV2>> sponsorsByLevel;
    public String hashTag;

    public SponsorLevelsAdapter(Context context, int resource,
                                ArrayList<LevelV2> levels, LinkedHashMap<String, ArrayList<SponsorV2>> sponsorsByLevel,
                                String eventId, String hashTag) {
        super(context, resource, levels);
        this.eventId = eventId;
        this.hashTag = hashTag;
        this.sponsorsByLevel = sponsorsByLevel;
        this.context = context;
        this.levels = levels;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View rowView;
        // Child views are looked up only for a new row. A recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            rowView = inflater.inflate(R.layout.sponsors_list_header, parent, false);
            holder.titleView = (TextView) rowView.findViewById(R.id.text1);
            holder.dividerView = rowView.findViewById(R.id.line);
            holder.sponsorsList = (LinearListView) rowView.findViewById(R.id.sponsors_layout);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (HeaderViewHolder) rowView.getTag();
        }

        LevelV2 level = levels.get(position);
        // toUpperCase without an argument uses the device's default locale.
        holder.titleView.setText(level.getName().toUpperCase());
        ((GradientDrawable) holder.titleView.getBackground()).setColor(Color.parseColor(level.getColor()));
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name, and throws
        // IllegalArgumentException for anything else. The same level colour tints both the title
        // background and this divider.
        holder.dividerView.setBackgroundColor(Color.parseColor(level.getColor()));

        // A level with no entry (e.g. all its sponsors filtered out by a search) shows no sponsors.
        ArrayList<SponsorV2> sponsors = sponsorsByLevel.get(level.getId());
        // A missing entry is replaced by an empty list before the nested adapter is built. The
        // size / 2 passed to it counts whole pairs, so 0 sponsors give 0 and 5 give 2.
        if (sponsors == null) {
            sponsors = new ArrayList<>();
        }
        // Each grid row holds two sponsors; the pair adapter adds the row for an odd last sponsor.
        holder.sponsorsList.setAdapter(new SponsorPairAdapter(context, 0, sponsors, sponsors.size() / 2, eventId, hashTag, level));
        return rowView;
    }

    /**
     * Kept in the row's tag so the three child views are found once per inflated row.
     */
    public static class HeaderViewHolder {
        public TextView titleView;
        public LinearListView sponsorsList;
        public View dividerView;
    }
}
