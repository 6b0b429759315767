/*
 * Stores a date string as one Realm row, recorded against a deleted-type key and an event id. The
 * public getters read through the realmGet$ methods, so on a managed proxy, which overrides them,
 * values come from the database rather than from these plain fields.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_brilatec_android_whitelabeled_data_DeletedTypeDateRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class DeletedTypeDate extends RealmObject implements com_brilatec_android_whitelabeled_data_DeletedTypeDateRealmProxyInterface {
    /**
     * Primary key, so Realm keeps at most one row per deletedType string. Because eventId is not
     * part of the key, two events cannot keep separate rows for the same type.
     */
    @PrimaryKey
    public String deletedType;
    public String eventId;
    /**
     * Kept as the raw string; nothing in this class parses or checks it.
     */
    public String fromDate;


    public String getDeletedType() {
        return realmGet$deletedType();
    }



    public String getEventId() {
        return realmGet$eventId();
    }

    public String getFromDate() {
        return realmGet$fromDate();
    }



    public DeletedTypeDate() {
        // Attach the managed proxy to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DeletedTypeDate(String deletedType, String eventId, String fromDate) {
        // Injection comes first because on a proxy the realmSet$ calls below are overridden and
        // act on the injected context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$deletedType(deletedType);
        realmSet$eventId(eventId);
        realmSet$fromDate(fromDate);
    }

    @Override
    public String realmGet$deletedType() {
        return deletedType;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$fromDate() {
        return fromDate;
    }

    @Override
    public void realmSet$deletedType(String deletedType) {
        this.deletedType = deletedType;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$fromDate(String fromDate) {
        this.fromDate = fromDate;
    }
}
