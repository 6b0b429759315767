/*
 * Stores one partner level as a Realm object with a string primary key, an event id, a name and a
 * color. The public getters and setters go through the realmGet$/realmSet$ accessors. A Realm
 * proxy subclass overrides those accessors to read and write the stored row. On an unmanaged
 * instance they simply read and write the fields.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_PartnerLevelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class PartnerLevel extends RealmObject implements com_brilatec_android_whitelabeled_data_PartnerLevelRealmProxyInterface {
    /**
     * Realm uses id as the primary key, so each stored level needs its own id.
     */
    @PrimaryKey
    public String id;

    public String eventId;

    public String name;

    public String color;

    public PartnerLevel() {
        // A proxy instance must have its object context injected before use; a plain instance
        // skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }
}
