/*
 * Persists, through Realm, a count of unread notifications tied to an event id. The two-argument
 * constructor fills both fields through the realmSet$ accessors after any proxy context injection.
 * The no-argument constructor leaves eventId null and the count 0, which is the form Realm uses to
 * create instances itself. Getters and setters go through the same accessors, so they work on both
 * unmanaged and managed objects.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_data_NotificationCounterRealmProxyInterface;

@Keep
public class NotificationCounter extends RealmObject implements com_brilatec_android_whitelabeled_data_NotificationCounterRealmProxyInterface {


    /**
     * eventId has no primary key annotation, so Realm permits several counters with the same
     * eventId.
     */
    public String eventId;
    /**
     * A plain int with no bounds check, so any value, including a negative one, is stored as
     * given.
     */
    public int unreadNotifications;

    public NotificationCounter(String eventId, int unreadNotifications) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$eventId(eventId);
        realmSet$unreadNotifications(unreadNotifications);
    }

    public NotificationCounter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public int getUnreadNotifications() {
        return realmGet$unreadNotifications();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public void setUnreadNotifications(int unreadNotifications) {
        realmSet$unreadNotifications(unreadNotifications);
    }

    /**
     * Accessor methods for the proxy interface; a managed proxy overrides them.
     */
    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public int realmGet$unreadNotifications() {
        return unreadNotifications;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;

    }

    @Override
    public void realmSet$unreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;

    }
}
