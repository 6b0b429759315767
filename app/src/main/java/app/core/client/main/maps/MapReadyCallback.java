/*
 * Receives the map when it is ready, hands it to the events screen and then enables the user's
 * location there.
 */
package app.core.client.main.maps;

import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Keeps the map once it is ready and turns on the my-location layer then.
 */
public class MapReadyCallback implements OnMapReadyCallback {
    public final EventsGoogleMapsActivity activity;

    public MapReadyCallback(EventsGoogleMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before enableMyLocation runs, so the activity already holds the ready map when
        // that call is made.
        activity.googleMap = googleMap;
        EventsGoogleMapsActivity.enableMyLocation(activity);
    }
}
