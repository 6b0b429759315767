package io.realm;

import com.brilatec.android.whitelabeled.data.DayWeather;

/**
 * Accessors for a managed object holding an id and DayWeather list.
 */
public interface com_brilatec_android_whitelabeled_data_OpenWeatherMapRealmProxyInterface {
    RealmList<DayWeather> realmGet$list();
    void realmSet$list(RealmList<DayWeather> list);

    int realmGet$id();
    void realmSet$id(int id);
}
