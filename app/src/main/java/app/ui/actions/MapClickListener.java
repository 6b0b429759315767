/*
 * Reads the event from the activity at tap time, not when the listener is built, and does nothing
 * until the event and its coordinates are known.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the static map shows the venue in a maps app.
 */
public class MapClickListener implements View.OnClickListener {
    public final EventInformationActivity activity;

    public MapClickListener(EventInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.event == null || activity.event.getLocationCoordinate() == null) {
            return;
        }
        LatLng point = activity.event.getLocationCoordinate().getGeoPoint();
        String position = point.latitude + "," + point.longitude;
        // Giving the same coordinates as the q query asks maps apps to drop a pin there rather
        // than only centring the view, for example geo:1.5,2.5?q=1.5,2.5.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position));
        // With no app for geo links nothing starts, rather than startActivity throwing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
