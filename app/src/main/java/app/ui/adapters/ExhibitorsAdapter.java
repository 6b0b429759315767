/*
 * ArrayAdapter listing exhibitor countries. getView reuses or inflates exhibitor_country_item,
 * fills in the country name and styles the arrow with the icon font. A tap starts
 * EventExhibitorsActivity with the event id and the country. The font is created once in the
 * constructor and reused for every row.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;

import java.util.ArrayList;

/**
 * List adapter for the exhibitor countries; each row shows a country and an arrow glyph, and opens
 * the exhibitor list of that country.
 */
public class ExhibitorsAdapter extends ArrayAdapter<String> {
    public ArrayList<String> countries;
    public Context context;
    public LayoutInflater inflater;
    public String eventId;
    public Typeface typeface;

    public ExhibitorsAdapter(Context context, int resource, ArrayList<String> countries, String eventId) {
        super(context, resource, countries);
        this.context = context;
        this.countries = countries;
        this.eventId = eventId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creating the typeface once here avoids loading the font asset again for each row.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public int getCount() {
        // Counts the countries field, which getView also indexes, so the count and the rows always
        // match.
        return countries.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exhibitor_country_item, parent, false);
        }
        final String country = countries.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(country);
        ((TextView) convertView.findViewById(R.id.arrow)).setTypeface(typeface);

        // A new listener on every bind, so a recycled row opens the country it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventExhibitorsActivity.class);
                // The event id is keyed by the event_id string resource's text, and the country by
                // the literal "country".
                intent.putExtra(context.getString(R.string.event_id), eventId);
                intent.putExtra("country", country);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
