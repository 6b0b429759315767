/*
 * Realm-persisted record of an id, event id, color, name, group and attendee id, filled from JSON
 * through Gson's SerializedName keys. Each stored field is read and written through its
 * realmGet$/realmSet$ override, while the selection flag beside them is handled directly by its
 * own accessors.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import io.realm.com_brilatec_android_whitelabeled_data_AttendeeTagRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class AttendeeTag extends RealmObject implements com_brilatec_android_whitelabeled_data_AttendeeTagRealmProxyInterface {
    /**
     * As primary key, id must be unique among saved tags: copyToRealm fails on a second tag with
     * the same id, while copyToRealmOrUpdate overwrites the stored one.
     */
    @SerializedName("id")
    @PrimaryKey
    public String id;
    @SerializedName("event_id")
    public String eventId;
    @SerializedName("color")
    public String color;
    @SerializedName("name")
    public String name;
    /**
     * These three fields carry no SerializedName, so Gson matches them by their own field names.
     */
    public String group;
    public String attendee_id;
    public boolean isSelected;

    /**
     * A fresh tag starts unselected; the assignment repeats the boolean default but states the
     * starting value.
     */
    public AttendeeTag() {
        isSelected = false;
    }

    /**
     * Unlike the other getters, the selection accessors read and write the field itself; this
     * class defines no realmGet$ or realmSet$ pair for it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAttendee_id() {
        return realmGet$attendee_id();
    }

    public void setAttendee_id(String attendee_id) {
        realmSet$attendee_id(attendee_id);
    }

    public String getGroup() {
        return realmGet$group();
    }

    public void setGroup(String group) {
        realmSet$group(group);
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

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Each override only returns or assigns its field, and every public getter or setter above
     * goes through one of them.
     */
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
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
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
    public String realmGet$group() {
        return group;
    }

    @Override
    public void realmSet$group(String group) {
        this.group = group;
    }

    @Override
    public String realmGet$attendee_id() {
        return attendee_id;
    }

    @Override
    public void realmSet$attendee_id(String attendee_id) {
        this.attendee_id = attendee_id;
    }
}
