/*
 * Owns one GoogleMap and the list of locations shown on it. The constructor places the camera, and
 * setMapStyle and addMarkers are called afterwards. markers keeps one Marker per location in list
 * order, so index i of markers, of locations and of the pager agree. Marker taps go through the
 * pager of the hosting EventsGoogleMapsActivity.
 */
package app.core.client.main.maps;

import android.content.Context;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.EventsGoogleMap;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.navigation.StringUtils;

import java.util.ArrayList;

/**
 * Draws the configured event locations on the map: the camera starts at the configured centre and
 * zoom, marker i stands for location i (and page i of the pager), and a tapped marker selects its
 * page.
 */
public class EventsMapController {
    public GoogleMap map;
    public ArrayList<EventsGoogleMap.EventLocations> locations;
    public ArrayList<Marker> markers = new ArrayList<>();
    public Context context;
    /** Opacity of the markers that are not the selected page's. */
    public float unselectedAlpha = 0.5F;

    public EventsMapController(GoogleMap map, ArrayList<EventsGoogleMap.EventLocations> locations,
                               EventsGoogleMap.EventLocations center, float zoom, Context context) {
        this.map = map;
        this.locations = locations;
        this.context = context;
        // Without a centre, the camera stays wherever the map started and the zoom is ignored.
        if (center != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center.getLatitude(), center.getLongitude()), zoom));
        }
    }

    /** A missing style resource throws Resources.NotFoundException; the caller keeps the default look. */
    public void setMapStyle(int styleRes) {
        // The style is loaded from a raw resource through the stored context.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleRes));
    }

    public void addMarkers() {
        markers.clear();
        for (int i = 0; i < locations.size(); i++) {
            EventsGoogleMap.EventLocations location = locations.get(i);
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(location.getName())
                    .icon(StringUtils.Companion.markerIconFromColor(context.getResources().getColor(R.color.theme1))));
            // The click handler reads this index tag to pick the page.
            marker.setTag(i);
            // Only the default location starts fully opaque; the others use unselectedAlpha.
            marker.setAlpha(location.is_default() ? 1.0F : unselectedAlpha);
            markers.add(marker);
        }
        // Replaces any earlier marker click listener on this map.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The pager's page change re-colours the markers and moves the camera.
                if (marker.getTag() instanceof Integer && context instanceof EventsGoogleMapsActivity) {
                    ((EventsGoogleMapsActivity) context).eventsPager.setCurrentItem((Integer) marker.getTag());
                    // Returning true consumes the tap, so the map skips its own info window and
                    // camera move.
                    return true;
                }
                // Returning false leaves the tap to the map's default handling.
                return false;
            }
        });
    }
}
