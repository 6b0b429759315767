/*
 * Builds one swipeable card per event location for a ViewPager, inflating a fresh view for each
 * position and filling its name, address, date and image. Each card also gets a navigate button
 * that fires a geo: intent. The pager calls instantiateItem and destroyItem as pages come and go;
 * the card view itself serves as the page key, which isViewFromObject matches by identity. The
 * locations list is the caller's own object, so card order follows it.
 */
package app.core.client.main.maps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventsGoogleMap;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.navigation.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The cards under the events map, one a location in the same order as the markers: name,
 * address, date, image, and a "navigate" action that hands the place to a maps app.
 */
public class EventsPagerAdapter extends PagerAdapter {
    public final EventsGoogleMapsActivity activity;
    public final ArrayList<EventsGoogleMap.EventLocations> locations;
    public final String eventId;

    public EventsPagerAdapter(EventsGoogleMapsActivity activity, ArrayList<EventsGoogleMap.EventLocations> locations, String eventId) {
        this.activity = activity;
        this.locations = locations;
        this.eventId = eventId;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a position.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final EventsGoogleMap.EventLocations location = locations.get(position);
        View card = LayoutInflater.from(activity).inflate(R.layout.events_google_maps_item, container, false);
        ((TextView) card.findViewById(R.id.map_event_name)).setText(location.getName());
        ((TextView) card.findViewById(R.id.map_event_location)).setText(location.getAddress());
        ((TextView) card.findViewById(R.id.map_event_date)).setText(location.getDate());
        ImageView image = (ImageView) card.findViewById(R.id.map_event_image);
        // Every card is newly inflated, so without an image the view keeps the layout's default
        // and no earlier picture can linger.
        if (StringUtils.Companion.isNotEmpty(location.getImage())) {
            ImageLoader.getInstance().displayImage(location.getImage(), image);
        }
        card.findViewById(R.id.event_google_maps_navigate_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.US keeps a dot as the decimal separator whatever the device language. %f
                // gives six decimals, so 30.0444 becomes 30.044400.
                String place = String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude());
                // The geo: URI centres on the point and drops a pin labelled with the name.
                // Encoding the name keeps spaces or brackets in it from breaking the query.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(location.getName()) + ")"));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles geo: intents.
                    Toast.makeText(activity, activity.getString(R.string.map_app_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the card view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
