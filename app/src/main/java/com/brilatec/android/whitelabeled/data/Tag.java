/*
 * Realm model for a tag that Gson can also fill from JSON, where @SerializedName maps keys such as
 * "event_id" onto the Java fields. Most getters and setters route through the realmGet$/realmSet$
 * accessors, so a managed proxy can override them to reach the stored row. The selection flag is
 * the exception: it is read and written on the field directly.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brilatec_android_whitelabeled_data_TagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

@Keep
public class Tag extends RealmObject implements com_brilatec_android_whitelabeled_data_TagRealmProxyInterface {

    public Tag(){

        // Context injection runs only for Realm's proxy subclass; a plain new Tag skips it and
        // stays an ordinary Java object.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();

        // A primitive boolean already starts as false; this line makes the default explicit.
        this.isSelected = false;
    }

    @SerializedName("event_id") public String eventId;
    /**
     * The id doubles as the Realm primary key and the JSON "id" key, so two tags with the same id
     * are one row.
     */
    @PrimaryKey
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("color") public String color;
    @SerializedName("group") public String group;
    public boolean isSelected;

    public String getColor() {
        return realmGet$color();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public String getGroup() {
        return realmGet$group();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Returns the field itself rather than calling a realmGet$ accessor, so no proxy override sits
     * in this path.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    /**
     * The event_id parameter name matches the JSON key, while the field it sets is eventId.
     */
    public void setEventId(String event_id) {
        realmSet$eventId(event_id);
    }

    public void setGroup(String group) {
        realmSet$group(group);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Writes the field directly, with no realmSet$ call, unlike the other setters.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$group() {
        return group;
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
    public void realmSet$group(String group) {
        this.group = group;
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
