/*
 * Answers a tap on the user's location dot with a short toast of its coordinates.
 */
package app.core.client.main.maps;

import android.location.Location;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * A tap on the user's own position dot tells where the user is.
 */
public class MyLocationClickListener implements GoogleMap.OnMyLocationClickListener {
    public final EventsGoogleMapsActivity activity;

    public MyLocationClickListener(EventsGoogleMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyLocationClick(Location location) {
        // The your_location string takes the latitude and longitude as its two format arguments,
        // in that order.
        Toast.makeText(activity, activity.getString(R.string.your_location,
                location.getLatitude(), location.getLongitude()), Toast.LENGTH_SHORT).show();
    }
}
