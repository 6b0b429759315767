/*
 * Holds one stored note as a Realm model: its text, the linked agenda track, lists of session and
 * speaker ids, an event id, sync and deletion flags, a server id, a local id and two creation
 * times. Every public getter and setter goes through the matching realmGet$/realmSet$ accessor
 * instead of touching a field. A Realm proxy subclass that overrides those accessors can therefore
 * read and write the managed row, while a plain instance uses its own fields. The constructor
 * fills both lists and every string except id before any caller sees the object.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.Intrinsics;

import io.realm.com_brilatec_android_whitelabeled_notetaking_model_NoteModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Keep
public class NoteModel implements RealmModel, com_brilatec_android_whitelabeled_notetaking_model_NoteModelRealmProxyInterface {
    /**
     * The fields are public, but on a managed proxy the stored data lives behind the accessors, so
     * other code should go through the getters and setters rather than read or write these fields
     * directly.
     */
    public String title;
    public String content;
    public String agenda_track_id;
    public RealmList<String> agenda_sessions_ids;
    public RealmList<String> speakers_profiles_ids;
    public String event_id;
    /**
     * Both flags start false because the constructor leaves them alone; their setters take
     * primitives, so unlike most setters here they need no null check.
     */
    public boolean synced;
    public boolean isDeleted;
    /**
     * id is the one string the constructor leaves null, and setId is the one string setter without
     * a null check, so this value can stay or become null.
     */
    public String id;
    public String created_at;
    public String offline_created_at;
    /**
     * Realm primary keys must be unique among stored objects, and every new instance starts with
     * the same constructor default, so each note needs its own value set before it is stored.
     */
    @PrimaryKey
    public String localId;

    /**
     * Getters call the accessor rather than the field so that a proxy's override supplies the
     * stored value.
     */
    public final RealmList<String> getAgenda_sessions_ids() {
        return realmGet$agenda_sessions_ids();
    }

    public final String getAgenda_track_id() {
        return realmGet$agenda_track_id();
    }

    public final String getContent() {
        return realmGet$content();
    }

    public final String getCreated_at() {
        return realmGet$created_at();
    }

    public final String getEvent_id() {
        return realmGet$event_id();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getLocalId() {
        return realmGet$localId();
    }

    public final String getOffline_created_at() {
        return realmGet$offline_created_at();
    }

    public final RealmList<String> getSpeakers_profiles_ids() {
        return realmGet$speakers_profiles_ids();
    }

    public final boolean getSynced() {
        return realmGet$synced();
    }

    public final String getTitle() {
        return realmGet$title();
    }


    /**
     * isDeleted and getDeleted below read the same flag; a change to one changes both.
     */
    public final boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /** The same flag under the name Kotlin callers use ("deleted"), beside setDeleted. */
    public final boolean getDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * Each object setter runs Intrinsics.checkParameterIsNotNull first, which throws on null
     * before the accessor runs, so a rejected call leaves the old value in place.
     */
    public final void setAgenda_sessions_ids(RealmList<String> agenda_sessions_ids) {
        Intrinsics.checkParameterIsNotNull(agenda_sessions_ids, "<set-?>");
        realmSet$agenda_sessions_ids(agenda_sessions_ids);
    }

    public final void setAgenda_track_id(String agenda_track_id) {
        Intrinsics.checkParameterIsNotNull(agenda_track_id, "<set-?>");
        realmSet$agenda_track_id(agenda_track_id);
    }

    public final void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        realmSet$content(content);
    }

    public final void setCreated_at(String created_at) {
        Intrinsics.checkParameterIsNotNull(created_at, "<set-?>");
        realmSet$created_at(created_at);
    }

    /**
     * The method is named to pair with getDeleted, and it writes the isDeleted flag.
     */
    public final void setDeleted(boolean isDeleted) {
        realmSet$isDeleted(isDeleted);
    }


    public final void setEvent_id(String event_id) {
        Intrinsics.checkParameterIsNotNull(event_id, "<set-?>");
        realmSet$event_id(event_id);
    }

    /**
     * Unlike the other string setters this one lets null through, which fits id being the field
     * that starts null.
     */
    public final void setId(String id) {
        realmSet$id(id);
    }

    public final void setLocalId(String localId) {
        Intrinsics.checkParameterIsNotNull(localId, "<set-?>");
        realmSet$localId(localId);
    }

    public final void setOffline_created_at(String offline_created_at) {
        Intrinsics.checkParameterIsNotNull(offline_created_at, "<set-?>");
        realmSet$offline_created_at(offline_created_at);
    }

    public final void setSpeakers_profiles_ids(RealmList<String> speakers_profiles_ids) {
        Intrinsics.checkParameterIsNotNull(speakers_profiles_ids, "<set-?>");
        realmSet$speakers_profiles_ids(speakers_profiles_ids);
    }

    public final void setSynced(boolean synced) {
        realmSet$synced(synced);
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        realmSet$title(title);
    }

    /**
     * These accessor pairs are the only methods here that touch the fields directly; a Realm proxy
     * overrides them, so logic placed inside them may not run for managed objects.
     */
    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title ;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$agenda_track_id() {
        return this.agenda_track_id;
    }

    @Override
    public void realmSet$agenda_track_id(String agenda_track_id) {
        this.agenda_track_id = agenda_track_id;
    }

    @Override
    public RealmList realmGet$agenda_sessions_ids() {
        return this.agenda_sessions_ids;
    }

    @Override
    public void realmSet$agenda_sessions_ids(RealmList agenda_sessions_ids) {
        this.agenda_sessions_ids = agenda_sessions_ids;
    }

    @Override
    public RealmList realmGet$speakers_profiles_ids() {
        return this.speakers_profiles_ids;
    }

    @Override
    public void realmSet$speakers_profiles_ids(RealmList speakers_profiles_ids) {
        this.speakers_profiles_ids = speakers_profiles_ids;
    }

    @Override
    public String realmGet$event_id() {
        return this.event_id;
    }

    @Override
    public void realmSet$event_id(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public boolean realmGet$synced() {
        return this.synced;
    }

    @Override
    public void realmSet$synced(boolean synced) {
        this.synced = synced;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return this.isDeleted;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$created_at() {
        return this.created_at ;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at ;
    }

    @Override
    public String realmGet$offline_created_at() {
        return this.offline_created_at ;
    }

    @Override
    public void realmSet$offline_created_at(String offline_created_at) {
        this.offline_created_at = offline_created_at ;
    }

    @Override
    public String realmGet$localId() {
        return this.localId ;
    }

    @Override
    public void realmSet$localId(String localId) {
        this.localId = localId ;
    }

    public NoteModel () {
        // managed proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

        // The defaults go through the realmSet$ accessors, after the context injection above, so a
        // proxy receives them as well. For example, new NoteModel() gives getTitle() "" and
        // getAgenda_sessions_ids() an empty list, while getId() is null and both flags are false.
        this.realmSet$localId("");
        this.realmSet$title("");
        this.realmSet$content("");
        this.realmSet$agenda_track_id("");
        this.realmSet$agenda_sessions_ids(new RealmList());
        this.realmSet$speakers_profiles_ids(new RealmList());
        this.realmSet$event_id("");
        this.realmSet$created_at("");
        this.realmSet$offline_created_at("");
    }

}
