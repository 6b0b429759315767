/*
 * Realm-persisted entry keyed by the integer dt, holding a linked MainWeather object, a list of
 * Weather objects and four double readings. Because temp and weather are Realm links, saving this
 * entry also saves the objects they point to.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.com_brilatec_android_whitelabeled_data_DayWeatherRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted weather entry for one day. Accessors go through its proxy interface.
 */
@Keep
public class DayWeather extends RealmObject implements com_brilatec_android_whitelabeled_data_DayWeatherRealmProxyInterface {
    /**
     * As primary key, dt must be unique among saved entries: saving two entries with dt 100
     * through copyToRealmOrUpdate leaves one row holding the second entry's values, while
     * copyToRealm throws on the second.
     */
    @PrimaryKey
    public int dt;
    /**
     * temp and weather are null on a new unmanaged instance, so callers of getTemp or getWeather
     * must handle null until the setters are called.
     */
    public MainWeather temp;
    public double pressure;
    public double humidity;
    public RealmList<Weather> weather;
    public double speed;
    public double deg;

    /**
     * Realm requires this public no-argument constructor; all numeric fields start at 0.
     */
    public DayWeather() {

    }

    public double getDeg() {
        return realmGet$deg();
    }

    public void setDeg(double deg) {
        realmSet$deg(deg);
    }

    public double getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(double speed) {
        realmSet$speed(speed);
    }

    public int getDt() {
        return realmGet$dt();
    }

    public void setDt(int dt) {
        realmSet$dt(dt);
    }

    public MainWeather getTemp() {
        return realmGet$temp();
    }

    public void setTemp(MainWeather temp) {
        realmSet$temp(temp);
    }

    public double getPressure() {
        return realmGet$pressure();
    }

    public void setPressure(double pressure) {
        realmSet$pressure(pressure);
    }

    public double getHumidity() {
        return realmGet$humidity();
    }

    public void setHumidity(double humidity) {
        realmSet$humidity(humidity);
    }

    public RealmList<Weather> getWeather() {
        return realmGet$weather();
    }

    public void setWeather(RealmList<Weather> weather) {
        realmSet$weather(weather);
    }

    @Override
    public int realmGet$dt() {
        return dt;
    }

    @Override
    public void realmSet$dt(int dt) {
        this.dt = dt;
    }

    @Override
    public MainWeather realmGet$temp() {
        return temp;
    }

    @Override
    public void realmSet$temp(MainWeather temp) {
        this.temp = temp;
    }

    @Override
    public double realmGet$pressure() {
        return pressure;
    }

    @Override
    public void realmSet$pressure(double pressure) {
        this.pressure = pressure;
    }

    @Override
    public double realmGet$humidity() {
        return humidity;
    }

    @Override
    public void realmSet$humidity(double humidity) {
        this.humidity = humidity;
    }

    /**
     * Raw RealmList matches the proxy interface; getWeather returns it as RealmList<Weather>
     * unchecked.
     */
    @Override
    public RealmList realmGet$weather() {
        return weather;
    }

    /**
     * Accepts a raw RealmList, so a list of another element type compiles here; only setWeather's
     * parameter type restricts it to Weather.
     */
    @Override
    public void realmSet$weather(RealmList weather) {
        this.weather = weather;
    }

    @Override
    public double realmGet$speed() {
        return speed;
    }

    @Override
    public void realmSet$speed(double speed) {
        this.speed = speed;
    }

    @Override
    public double realmGet$deg() {
        return deg;
    }

    @Override
    public void realmSet$deg(double deg) {
        this.deg = deg;
    }
}
