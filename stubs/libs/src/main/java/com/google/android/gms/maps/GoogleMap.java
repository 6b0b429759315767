package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps Android API, not served by Maven
 * Central). No tiles are drawn; the map keeps its type, camera, markers, my-location layer and
 * listeners, and projects points for the size of the view it sits in.
 */
public final class GoogleMap {
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = 1;
    private LatLng cameraTarget = new LatLng(0.0, 0.0);
    private float zoom = 2.0F;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnMyLocationClickListener myLocationClickListener;
    private OnMarkerClickListener markerClickListener;
    private MapStyleOptions mapStyle;

    GoogleMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        return new Projection(cameraTarget, zoom, density, view.getWidth(), view.getHeight());
    }

    /** The stand-in draws nothing, so the camera is at the update's target at once. */
    public void animateCamera(CameraUpdate update) {
        // The update's zoom is dropped here, unlike moveCamera below. The library applies it, so
        // an animated newLatLngZoom also changes the zoom there.
        cameraTarget = update.target;
    }

    /** The stand-in draws nothing, so the camera is at the update's target (and zoom) at once. */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }

    /** Keeps the style; with no tiles nothing is drawn in it. True: the style was read. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Any non-null text gives true here, even text that is not valid style JSON, which the
        // library reports as false.
        return style != null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Needs the location permission, as in the library. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != 0
                && view.getContext().checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }
}
