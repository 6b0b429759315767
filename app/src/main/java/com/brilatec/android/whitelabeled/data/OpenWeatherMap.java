/*
 * Stores a weather record, keyed by an integer id, that holds a Realm list of DayWeather entries.
 * The typed getList and setList delegate to the proxy accessors. On an unmanaged instance those
 * accessors use the fields directly, and on a managed proxy they use the stored row.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_OpenWeatherMapRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class OpenWeatherMap extends RealmObject implements com_brilatec_android_whitelabeled_data_OpenWeatherMapRealmProxyInterface {

    /**
     * Realm keeps id unique, and an unmanaged instance starts with id 0 and a null list until the
     * setters run.
     */
    @PrimaryKey
    public int id;
    public RealmList<DayWeather> list;

    public OpenWeatherMap() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public RealmList<DayWeather> getList() {
        return realmGet$list();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setList(RealmList<DayWeather> list) {
        realmSet$list(list);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    /**
     * Raw RealmList types satisfy the proxy interface; the typed getList and setList wrap these
     * accessors.
     */
    @Override
    public RealmList realmGet$list() {
        return list;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$list(RealmList list) {
        this.list = list;
    }
}
