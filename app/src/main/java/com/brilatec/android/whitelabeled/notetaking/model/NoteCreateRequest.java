/*
 * Holds the fields sent when creating a note, using snake_case names that its accessors share.
 * Every field starts non-null: the four strings at "", both id lists as Kotlin empty lists, and
 * offline_created_at as "" in the constructor. Each setter throws on null, so no field can become
 * null through the accessors.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creating a note request body
 */
@Keep
final public class NoteCreateRequest {

    public String event_id = "";
    public String title = "";
    public String content = "";
    public String agenda_track_id = "";
    /**
     * Both id lists start as CollectionsKt.emptyList(), a read-only list; to send ids, pass a new
     * list to the setter instead of adding to the one the getter returns.
     */
    public List<String> agenda_sessions_ids;
    public List<String> speakers_profiles_ids;
    /**
     * The constructor sets this to "", so a fresh request never holds null here.
     */
    public String offline_created_at;

    public NoteCreateRequest() {

        super();
        this.agenda_sessions_ids = CollectionsKt.emptyList();
        this.speakers_profiles_ids = CollectionsKt.emptyList();
        this.offline_created_at = "";
    }

    final public String getEvent_id() {

        return this.event_id;
    }

    /**
     * Every setter in this class follows this pattern: a null argument reaches the Intrinsics
     * check and throws before the field changes, so setTitle(null) leaves title as it was.
     */
    final public void setEvent_id(String event_id) {

        if (event_id != null) {
            this.event_id = event_id;
        } else {
            Intrinsics.checkParameterIsNotNull(event_id, "<set-?>");
            throw null;
        }
    }

    final public String getTitle() {

        return this.title;
    }

    final public void setTitle(String title) {

        if (title != null) {
            this.title = title;
        } else {
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            throw null;
        }
    }

    final public String getContent() {

        return this.content;
    }

    final public void setContent(String content) {

        if (content != null) {
            this.content = content;
        } else {
            Intrinsics.checkParameterIsNotNull(content, "<set-?>");
            throw null;
        }
    }

    final public String getAgenda_track_id() {

        return this.agenda_track_id;
    }

    final public void setAgenda_track_id(String agenda_track_id) {

        if (agenda_track_id != null) {
            this.agenda_track_id = agenda_track_id;
        } else {
            Intrinsics.checkParameterIsNotNull(agenda_track_id, "<set-?>");
            throw null;
        }
    }

    final public List<String> getAgenda_sessions_ids() {

        return this.agenda_sessions_ids;
    }

    /**
     * Keeps a reference to the caller's list, so the caller's later changes show up in this
     * request.
     */
    final public void setAgenda_sessions_ids(List<String> agenda_sessions_ids) {

        if (agenda_sessions_ids != null) {
            this.agenda_sessions_ids = agenda_sessions_ids;
        } else {
            Intrinsics.checkParameterIsNotNull(agenda_sessions_ids, "<set-?>");
            throw null;
        }
    }

    final public List<String> getSpeakers_profiles_ids() {

        return this.speakers_profiles_ids;
    }

    final public void setSpeakers_profiles_ids(List<String> speakers_profiles_ids) {

        if (speakers_profiles_ids != null) {
            this.speakers_profiles_ids = speakers_profiles_ids;
        } else {
            Intrinsics.checkParameterIsNotNull(speakers_profiles_ids, "<set-?>");
            throw null;
        }
    }

    final public String getOffline_created_at() {

        return this.offline_created_at;
    }

    final public void setOffline_created_at(String offline_created_at) {

        if (offline_created_at != null) {
            this.offline_created_at = offline_created_at;
        } else {
            Intrinsics.checkParameterIsNotNull(offline_created_at, "<set-?>");
            throw null;
        }
    }

}
