/*
 * Guards the map's my-location button so that a tap with every location provider off shows a
 * message instead of moving the camera.
 */
package app.core.client.main.maps;

import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.google.android.gms.maps.GoogleMap;

/**
 * The my-location button: without location services on, the user is told so; otherwise the map
 * moves the camera to the user's position (false lets the map handle the tap).
 */
public class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final EventsGoogleMapsActivity activity;

    public MyLocationButtonListener(EventsGoogleMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both the GPS and network providers must be off to stop the tap. With either one on, or
        // with no LocationManager at all, the method returns false and the map does its usual
        // move.
        if (manager != null && !manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            Toast.makeText(activity, activity.getString(R.string.location_services_off), Toast.LENGTH_SHORT).show();
            // true consumes the tap, so the camera stays where it is.
            return true;
        }
        return false;
    }
}
