/*
 * Holds one Realm row per event id with five int values named after event sections: exhibitors,
 * sponsors, partners, agenda and speakers. Getters and setters go through realmGet$/realmSet$, so
 * on a managed proxy, which overrides those methods, reads and writes reach the database. On such
 * an object each setter needs an open Realm write transaction, as Realm requires for any change to
 * managed data.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import io.realm.com_brilatec_android_whitelabeled_data_EventFlagsRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class EventFlags extends RealmObject implements com_brilatec_android_whitelabeled_data_EventFlagsRealmProxyInterface {

    /**
     * Realm needs this public no-argument constructor to build objects of this class.
     */
    public EventFlags() {
        // Attach the managed proxy to its Realm context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Primary key, so Realm keeps at most one flags row per event.
     */
    @PrimaryKey
    public String eventId;
    /**
     * Primitive ints, so a new or unset row reads 0 for each value; nothing here limits them to 0
     * or 1 or gives other values a meaning.
     */
    public int exhibitors;
    public int sponsors;
    public int partners;
    public int agenda;
    public int speakers;

    public String getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public int getExhibitors() {
        return realmGet$exhibitors();
    }

    /**
     * Stores the value unchanged, with no range check.
     */
    public void setExhibitors(int exhibitors) {

        realmSet$exhibitors(exhibitors);
    }

    public int getSponsors() {
        return realmGet$sponsors();
    }

    public void setSponsors(int sponsors) {
        realmSet$sponsors(sponsors);
    }

    public int getPartners() {
        return realmGet$partners();
    }

    public void setPartners(int partners) {
        realmSet$partners(partners);
    }

    public int getAgenda() {
        return realmGet$agenda();
    }

    public void setAgenda(int agenda) {
        realmSet$agenda(agenda);
    }

    public int getSpeakers() {
        return realmGet$speakers();
    }

    public void setSpeakers(int speakers) {
        realmSet$speakers(speakers);
    }

    /**
     * These realmGet$/realmSet$ pairs touch only the plain fields; on a proxy the overriding
     * methods run instead.
     */
    @Override
    public int realmGet$agenda() {
        return agenda;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public int realmGet$exhibitors() {
        return exhibitors;
    }

    @Override
    public int realmGet$partners() {
        return partners;
    }

    @Override
    public int realmGet$speakers() {
        return speakers;
    }

    @Override
    public int realmGet$sponsors() {
        return sponsors;
    }

    @Override
    public void realmSet$agenda(int agenda) {
        this.agenda = agenda;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$exhibitors(int exhibitors) {
        this.exhibitors = exhibitors;
    }

    @Override
    public void realmSet$partners(int partners) {
        this.partners = partners;
    }

    @Override
    public void realmSet$speakers(int speakers) {
        this.speakers = speakers;
    }

    @Override
    public void realmSet$sponsors(int sponsors) {
        this.sponsors = sponsors;
    }
}
