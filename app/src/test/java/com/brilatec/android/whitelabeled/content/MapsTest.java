/*
 * Covers the map of event locations and the venue map page under Robolectric. Location providers
 * and permissions are set through shadows before the activity is built, because setup reads them.
 * The main looper is then advanced 600 ms so posted work finishes before markers and cards are
 * counted. The venue map test feeds the map fragment's JsBridge the JSON messages its page would
 * send, in order, and checks that an exhibitor screen starts.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.WebView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Event locations on a map, the interactive venue map. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    @Rule
    public ContentBackend backend = new ContentBackend();

    /**
     * Switches the GPS and network providers together, so location reads fully on or fully off
     * whichever provider the app checks.
     */
    private static void locationOn(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void eventLocationsShowAsMarkersAndCards() {
        locationOn(true);
        // Only this test grants fine location. The location-off test grants nothing and goes
        // through the dialog path instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EventsGoogleMapsActivity activity = Robolectric.buildActivity(EventsGoogleMapsActivity.class,
                ContentBackend.menuIntent(EventsGoogleMapsActivity.class, "google_maps")).setup().get();
        // Runs main-looper tasks scheduled up to 600 ms ahead. Marker and card counts are read
        // only after that.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(2, activity.mapController.markers.size());
        assertEquals(2, activity.eventsPager.getAdapter().getCount());
        // The location flagged default is the card shown first, and its marker the one in full colour.
        assertEquals(1, activity.eventsPager.getCurrentItem());
        assertEquals(1.0F, activity.mapController.markers.get(1).getAlpha(), 0.0F);
        // A delta of 0 demands exact equality with the controller's unselected alpha.
        assertEquals(activity.mapController.unselectedAlpha, activity.mapController.markers.get(0).getAlpha(), 0.0F);
    }

    @Test
    public void withLocationOffTheMapStillOpens() {
        locationOn(false);
        EventsGoogleMapsActivity activity = Robolectric.buildActivity(EventsGoogleMapsActivity.class,
                ContentBackend.menuIntent(EventsGoogleMapsActivity.class, "google_maps")).setup().get();
        // With location off, setup shows an alert dialog. Dismissing it with the negative button
        // must still let the map load both markers.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, activity.mapController.markers.size());
    }

    @Test
    public void venueMapLoadsAndOpensATappedExhibitor() {
        // The event id goes under the key named by the event_id string resource, and the venue
        // point under "id".
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.event_id), "ev-1").putExtra("id", "poi-2");
        VenueWebViewActivity activity = Robolectric.buildActivity(VenueWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // The map page comes from the app's bundled assets, not from a remote address.
        assertEquals("file:///android_asset/package/index.html", shadowOf(webView).getLastLoadedUrl());

        // What the map page sends back when the user picks a booth and taps it.
        activity.mapFragment.new JsBridge().dispatch("{\"type\":\"FEATURE_MARKED\",\"feature_id\":\"poi-2\"}");
        // JsBridge is an inner class of the map fragment, so it is created from the fragment
        // instance. The marking message goes first, then the tap message whose type and id fields
        // select ExhibitorActivity with "ex-1".
        activity.mapFragment.new JsBridge().dispatch("{\"type\":\"FEATURES_TAPPED2\",\"brilatecType\":\"Exhibitor\",\"brilatecId\":\"ex-1\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ex-1", started.getStringExtra("KEY_EXHIBITOR_ID"));
    }
}
