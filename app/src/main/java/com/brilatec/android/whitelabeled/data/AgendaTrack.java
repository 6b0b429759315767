/*
 * Holds one agenda track as a Realm object with four fields: an id that is its primary key, a
 * display name, the owning event id and a colour code string. The public getters and setters wrap
 * the realmGet$ and realmSet$ proxy methods instead of touching the fields, so they work for plain
 * objects and for Realm-managed proxies alike.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_AgendaTrackRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for an agenda track, scoped to an event by eventId.
 */
@Keep
public class AgendaTrack extends RealmObject implements com_brilatec_android_whitelabeled_data_AgendaTrackRealmProxyInterface {
    /**
     * The id is the Realm primary key, so it must be unique among stored tracks.
     */
    @PrimaryKey
    public String id;

    public String name;

    public String eventId;

    /**
     * The colour is kept as the raw string from storage; it is not checked or parsed here.
     */
    public String color_code;

    /**
     * The camel-case accessors map onto the snake-case color_code field, whose name stays as the
     * stored column name.
     */
    public String getColorCode() {
        return realmGet$color_code();
    }

    public void setColorCode(String colorCode) {
        realmSet$color_code(colorCode);
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName() {
        return realmGet$name();

    }

    public String getEventId() {
        return realmGet$eventId();
    }

    @Override
    public String realmGet$color_code() {
        return color_code;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$color_code(String color_code) {
        this.color_code = color_code;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
