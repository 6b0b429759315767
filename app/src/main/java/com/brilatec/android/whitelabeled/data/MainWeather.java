/*
 * A Realm model, so it is stored in the local database and needs a no-argument constructor and
 * Realm-supported field types. min and max read 0.0 until set.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;

/**
 * The temperatures of one forecast day (the "temp" object of the weather service's daily forecast);
 * the screens show the day's high and low.
 */
@Keep
public class MainWeather extends RealmObject {

    public double min;
    public double max;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
