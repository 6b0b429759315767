/*
 * Holds four string fields, id, color, name and eventId, as an object stored by Realm. Each public
 * getter and setter passes through the matching realmGet$ or realmSet$ method. On a plain
 * in-memory instance those methods touch the fields directly, and on a managed proxy their
 * overrides read and write the database row, so callers use the same methods either way. The
 * constructor injects the object context when the instance is a proxy, before any accessor is
 * used.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_LevelV2RealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class LevelV2 extends RealmObject implements com_brilatec_android_whitelabeled_data_LevelV2RealmProxyInterface {

    /**
     * Realm keeps id unique among stored LevelV2 objects, so inserting a second object with an
     * existing id fails unless an update-style copy is used.
     */
    @PrimaryKey
    public String id;

    public String color;

    public String name;

    public String eventId;

    public LevelV2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getColor() {
        return realmGet$color();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Accessor methods for the proxy interface; a managed proxy overrides them to read and write the
     * stored row.
     */
    @Override
    public String realmGet$color() {
        return color;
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
    public void realmSet$color(String color) {
        this.color = color;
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
