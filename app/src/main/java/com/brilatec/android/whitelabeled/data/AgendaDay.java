/*
 * Realm-stored agenda day that keys each day by id, ties it to an event and keeps its date as a
 * string. The public getters go through the realmGet$ accessors, which managed Realm proxies
 * override, so values come from the database rather than the plain fields.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import app.ui.widget.DateOnlyFormat;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_AgendaDayRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class AgendaDay extends RealmObject implements com_brilatec_android_whitelabeled_data_AgendaDayRealmProxyInterface {
    @PrimaryKey
    public String id;
    public String eventId;
    public String date;

    /**
     * Parses the stored string with DateOnlyFormat. Any exception is printed and gives null, so
     * callers must handle a null date.
     */
    public Date getDate() {
        try {
            return new DateOnlyFormat().parse(realmGet$date());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    public String getId() {
        return realmGet$id();
    }

    public String getEventId() {
        return realmGet$eventId();

    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
