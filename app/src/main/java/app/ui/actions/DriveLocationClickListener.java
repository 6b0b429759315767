/*
 * Has one constructor per host, and each one sets activity or fragment and leaves the other null.
 * onClick reads the event from the non-null host at tap time, so an event loaded after the
 * listener was built is still used. The coordinates become a driving-directions query on a maps
 * web link, which the platform may hand to a maps app or to a browser.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.google.android.gms.maps.model.LatLng;

import app.ui.fragments.EventLocationFragment;

/**
 * "Drive to location": opens directions to the event venue in a maps app. Does nothing while the
 * event or its coordinates are unknown.
 */
public class DriveLocationClickListener implements View.OnClickListener {
    public final EventInformationActivity activity;
    public final EventLocationFragment fragment;

    public DriveLocationClickListener(EventInformationActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public DriveLocationClickListener(EventLocationFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventApiV2 event = activity != null ? activity.event : fragment.event;
        Context context = v.getContext();
        if (event == null || event.getLocationCoordinate() == null) {
            return;
        }
        LatLng point = event.getLocationCoordinate().getGeoPoint();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + point.latitude + "," + point.longitude));
        // resolveActivity returns null when nothing can handle the intent, and startActivity would
        // then throw, so the tap is ignored instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
