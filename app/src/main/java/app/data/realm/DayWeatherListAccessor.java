package app.data.realm;

import com.brilatec.android.whitelabeled.data.DayWeather;

/**
 * Accessors for a managed object holding an id and DayWeather list.
 */
public interface DayWeatherListAccessor {
    RealmList<DayWeather> realmGet$list();
    void realmSet$list(RealmList<DayWeather> list);

    int realmGet$id();
    void realmSet$id(int id);
}
