/*
 * Shows configured event locations on a Google map with a swipeable pager of event cards
 * underneath, keeping the selected page and the highlighted marker in step. onCreate parses the
 * menu item's JSON configuration into an EventsGoogleMap and then builds the map at once or first
 * goes through the location-services and permission dialogs, which lead to setupMap once the user
 * grants permission or declines. setupMap waits for the map asynchronously, creates the
 * EventsMapController, and adds the markers and pager adapter after a short delay. The fields
 * googleMap, mapController and eventLocations are shared between the map callback and the pager
 * listener, and the listener allows googleMap to still be null.
 */
package com.brilatec.android.whitelabeled.eventsgooglemaps;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.EventsGoogleMap;
import com.brilatec.android.whitelabeled.widget.WrapContentViewPager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.ui.actions.TranslucentStatusActivity;
import app.core.client.main.maps.EventsMapController;
import app.core.client.main.maps.EventsPagerAdapter;
import app.core.client.main.maps.MapReadyCallback;
import app.core.client.main.maps.MyLocationButtonListener;
import app.core.client.main.maps.MyLocationClickListener;
import app.navigation.StringUtils;

import java.util.ArrayList;


import org.json.JSONObject;

import org.parceler.Parcels;
import android.support.v4.content.ContextCompat;

public class EventsGoogleMapsActivity extends TranslucentStatusActivity {

    public WrapContentViewPager eventsPager;
    public ConfigurationObject configuration;
    public BaseMenuItem menuItem;
    public String openedFrom, eventId;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * under any other code are ignored there.
     */
    private final static int LOCATION_CODE = 1;
    /**
     * Null until the map fragment's onMapReady runs, and set back to null on back press, so code
     * that touches it must check for null first.
     */
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    /**
     * Filled in setupMap; the pager adapter, map controller and page listener all index this same
     * list, so page position i is taken to be location i and marker i.
     */
    public ArrayList<EventsGoogleMap.EventLocations> eventLocations;
    public EventsMapController mapController;
    public RelativeLayout parentLayout;
    public Animation slideOutAnimation, slideInAnimation;
    public EventsGoogleMap eventsMap;

    @Override
    public void onBackPressed() {
        // The map reference is dropped after the default back handling, which makes a late
        // page-selection callback return early instead of moving the camera.
        super.onBackPressed();
        googleMap = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies layoutParams to the root layout after rotation or another configuration
        // change, as onCreate does at its end.
        parentLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_google_maps);

        openedFrom = getIntent().getStringExtra("KEY_OPENED_FROM");
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // menuItem.getName() and getValueId() below are called without a null check, so the screen
        // needs KEY_ITEM_MENU in its intent.
        menuItem = (BaseMenuItem) Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        parentLayout = findViewById(R.id.parent);
        eventsPager = (WrapContentViewPager) findViewById(R.id.events_view_pager);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.events_map);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle((StringUtils.Companion.isNotEmpty(menuItem.getName()) ? menuItem.getName() : ""));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The menu item's valueId selects one entry of the active configuration's values; its
        // string form is the JSON that Gson turns into the events, centre and zoom used by
        // setupMap.
        String valueString = configuration.getValues().get(menuItem.getValueId()).toString();
        eventsMap = new Gson().fromJson(valueString, EventsGoogleMap.class);

        // Before Android M there are no runtime permissions, so the map is built straight away;
        // from M on, location services must be on and fine location granted, otherwise a dialog is
        // shown first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setupMap(eventsMap);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (canRequestLocation()) {
                if (ContextCompat.checkSelfPermission(EventsGoogleMapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    setupMap(eventsMap);
                } else {
                    showPermissionDialog();
                }
            } else {
                onLocationUnavailable();
            }
        }

        parentLayout.setLayoutParams(layoutParams);

        // Analytics are sent only when both extras arrived and the user has not opted out; any
        // exception from building the properties or tracking is ignored and the screen still
        // opens.
        if (openedFrom != null && eventId != null) {
            try {
                MixpanelAPI mixPanelObject = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
                JSONObject objProps = new JSONObject();
                objProps.put("Event ID", eventId);
                objProps.put("Name", openedFrom);
                if (!mixPanelObject.hasOptedOutTracking())
                    mixPanelObject.track("Google Map Points View", objProps);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission state is read again rather than taken from grantResults; a denial shows the
        // explanation dialog again, so the user is asked until they grant it or choose the
        // negative button.
        if (requestCode == LOCATION_CODE) {
            if (ContextCompat.checkSelfPermission(EventsGoogleMapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                setupMap(eventsMap);
            } else {
                showPermissionDialog();
            }
        }
    }

    /** Whether the device can tell where it is at all: location services (GPS or network) are on. */
    public boolean canRequestLocation() {
        // A missing LocationManager counts as location unavailable, as do GPS and network
        // providers that are both off.
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Location services are off: the user may turn them on in the settings; either way the map is
     * shown (without the user's position until location is on).
     */
    public void onLocationUnavailable() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EventsGoogleMapsActivity.this);
        builder.setMessage(getString(R.string.location_services_off));
        builder.setPositiveButton(getString(R.string.continue_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The settings screen opens on top while the map is built right away, so the
                // user's position appears only once location is switched on there.
                startActivity(new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                setupMap(eventsMap);
            }
        });
        builder.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setupMap(eventsMap);
            }
        });
        builder.show();
    }

    public final void showPermissionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EventsGoogleMapsActivity.this);
        builder.setMessage(getString(R.string.access_google_location_permissions_msg));
        builder.setPositiveButton(getString(R.string.continue_txt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The answer arrives in onRequestPermissionsResult under LOCATION_CODE, which
                // builds the map if the permission was granted.
                ActivityCompat.requestPermissions(EventsGoogleMapsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_CODE);
            }
        });
        builder.setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining still builds the map, only without the my-location layer, since
                // enableMyLocation then finds no permission.
                setupMap(eventsMap);
            }
        });
        builder.show();
    }

    public final void setupMap(final EventsGoogleMap map) {
        eventLocations = map.getEvents_location();

        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap loadedMap) {
                googleMap = loadedMap;
                // 1 is GoogleMap.MAP_TYPE_NORMAL, the standard road map.
                googleMap.setMapType(1);
                mapController = new EventsMapController(googleMap, eventLocations, map.getCenter(), map.getZoom_to(), EventsGoogleMapsActivity.this);
                // A missing raw style resource is caught here so the rest of the map setup still
                // runs.
                try {
                    mapController.setMapStyle(R.raw.mapstyle);
                } catch (Resources.NotFoundException e) {
                    String message = "Can't find style. Error: " + e;
                }

                // googleMap is set by now, so enableMyLocation takes its permission branch rather
                // than asking the fragment for the map again.
                enableMyLocation(EventsGoogleMapsActivity.this);

                // Markers and the pager adapter are added 500 ms after the map is ready; until
                // then the pager has no adapter and no page is selected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mapController.addMarkers();

                        eventsPager.setAdapter(new EventsPagerAdapter(EventsGoogleMapsActivity.this, eventLocations, eventId));

                        // Each location flagged is_default becomes the current page in turn, so
                        // when several are flagged the last one wins; if none is, the pager stays
                        // on page 0.
                        for (int i = 0; i < eventLocations.size(); i++) {
                            if (eventLocations.get(i).is_default()) {
                                eventsPager.setCurrentItem(i);
                            }
                        }
                    }
                }, 500);
            }
        });

        // The listener is attached before the map is ready, which is why onPageSelected checks
        // googleMap for null.
        eventsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventsGoogleMap.EventLocations eventLocation = eventLocations.get(position);

                if (googleMap == null) {
                    return;
                }
                Projection projection = googleMap.getProjection();
                LatLng center = new LatLng(eventLocation.getLatitude(), eventLocation.getLongitude());

                Point centerPoint = projection.toScreenLocation(center);

                // Center the camera 30 px above the selected location
                centerPoint.set(centerPoint.x, centerPoint.y - 30);

                // Example: a marker drawn at screen point (540, 900) gives (540, 870); the camera
                // centres on that point, so the marker ends up 30 px below the screen centre.
                CameraUpdate centerNearMarker = CameraUpdateFactory.newLatLng(googleMap.getProjection().fromScreenLocation(centerPoint));
                googleMap.animateCamera(centerNearMarker);

                // Only alpha sets the selected marker apart: both branches give the same
                // theme-colour icon, full opacity for this page's marker and unselectedAlpha for
                // the rest. markers is read by the same index as locations, so it must hold one
                // marker per location in the same order.
                if (mapController.map != null) {
                    for (int i = 0; i < mapController.locations.size(); i++) {
                        if (i == position) {
                            Marker marker = mapController.markers.get(position);
                            marker.setIcon(null);
                            marker.setIcon(StringUtils.Companion.markerIconFromColor(mapController.context.getResources().getColor(R.color.theme1)));
                            marker.setAlpha(1.0F);
                        } else {
                            Marker marker = mapController.markers.get(i);
                            marker.setIcon(null);
                            marker.setIcon(StringUtils.Companion.markerIconFromColor(mapController.context.getResources().getColor(R.color.theme1)));
                            marker.setAlpha(mapController.unselectedAlpha);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Turns on the my-location dot and button only when fine or coarse location is granted, hiding
     * the compass and map toolbar at the same time; without either permission it does nothing. If
     * the map is not loaded yet, it instead asks the fragment for the map with a MapReadyCallback
     * for this activity.
     */
    public static void enableMyLocation(EventsGoogleMapsActivity activity) {
        if (activity.googleMap != null) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                activity.googleMap.setMyLocationEnabled(true);
                activity.googleMap.getUiSettings().setCompassEnabled(false);
                activity.googleMap.getUiSettings().setMapToolbarEnabled(false);
                activity.googleMap.setOnMyLocationButtonClickListener(new MyLocationButtonListener(activity));
                activity.googleMap.setOnMyLocationClickListener(new MyLocationClickListener(activity));
            }
        } else {
            activity.mapFragment.getMapAsync(new MapReadyCallback(activity));
        }
    }
}
