package io.realm;

import com.brilatec.android.whitelabeled.data.MainWeather;

/**
 * What Realm's annotation processor generates for DayWeather: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores DayWeather objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_DayWeatherRealmProxyInterface {

    int realmGet$dt();

    void realmSet$dt(int dt);

    MainWeather realmGet$temp();

    void realmSet$temp(MainWeather temp);

    double realmGet$pressure();

    void realmSet$pressure(double pressure);

    double realmGet$humidity();

    void realmSet$humidity(double humidity);

    RealmList realmGet$weather();

    void realmSet$weather(RealmList weather);

    double realmGet$speed();

    void realmSet$speed(double speed);

    double realmGet$deg();

    void realmSet$deg(double deg);
}
