/*
 * Serializable wrapper around a LatLng that stores the point as two doubles and rebuilds the
 * LatLng when it is read back.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@Keep
public class LatLonPoint implements Serializable {

    public LatLng getGeoPoint() {
        return point;
    }

    public LatLng point;
    public static final long serialVersionUID = -2008388304427579204L;

    public LatLonPoint(double lat, double lon) {
        this.point = new LatLng(lat, lon);
    }

    /**
     * Reads must follow the order writeObject used: for (40.7, -74.0) the stream holds 40.7 then
     * -74.0, so swapping the reads would put the point at latitude -74.0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        double lat = in.readDouble();
        double lon = in.readDouble();
        this.point = new LatLng(lat, lon);
    }

    /**
     * Writes only latitude and then longitude without calling defaultWriteObject, so the LatLng
     * object itself never goes to the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeDouble(this.point.latitude);
        out.writeDouble(this.point.longitude);
    }
}
