package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for com.google.android.gms.maps.Projection (Google Maps Android API): turns points
 * into screen pixels and back, in the Web Mercator projection the library uses, for the camera
 * and view size it was made with (the world is 256 dp wide at zoom 0).
 */
public final class Projection {
    private final LatLng target;
    private final float zoom;
    private final float density;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, float density, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.density = density;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double size = worldSize();
        double x = (worldX(location) - worldX(target)) * size + width / 2.0;
        double y = (worldY(location) - worldY(target)) * size + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = worldX(target) + (point.x - width / 2.0) / size;
        double y = worldY(target) + (point.y - height / 2.0) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize() {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** 0 at longitude -180, 1 at 180. */
    private static double worldX(LatLng p) {
        return (p.longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator square, 1 at the bottom. */
    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }
}
