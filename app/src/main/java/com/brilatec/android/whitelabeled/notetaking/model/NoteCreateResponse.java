/*
 * Holds the reply to a note creation as plain fields with getters and setters. The constructor
 * fills every field with an empty string or an empty list. Each setter passes its argument through
 * a Kotlin null check that throws on null, so values written through the setters keep the fields
 * non-null. The fields are public, however, and a direct assignment skips that check. The fields
 * match those of the request body, plus the server id and created_at.
 */
package com.brilatec.android.whitelabeled.notetaking.model;

import android.support.annotation.Keep;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creating a note response body
 */
@Keep
final public class NoteCreateResponse {

    /**
     * Same field names as NoteCreateRequest; id and created_at are the two fields the request does
     * not have.
     */
    public String event_id;
    public String id;
    public String title;
    public String content;
    public String agenda_track_id;
    public List<String> agenda_sessions_ids;
    public List<String> speakers_profiles_ids;
    public String offline_created_at;
    public String created_at;

    /**
     * Defaults to empty strings and empty lists, so fields missing from the server reply read as
     * empty rather than null.
     */
    public NoteCreateResponse() {

        super();
        this.event_id = "";
        this.id = "";
        this.title = "";
        this.content = "";
        this.agenda_track_id = "";
        // These shared empty lists are read-only; a list set from a reply replaces them.
        this.agenda_sessions_ids = CollectionsKt.emptyList();
        this.speakers_profiles_ids = CollectionsKt.emptyList();
        this.offline_created_at = "";
        this.created_at = "";
    }

    final public String getEvent_id() {

        return this.event_id;
    }

    /**
     * As in the request, every setter throws on null so that the non-null defaults hold.
     */
    final public void setEvent_id(String event_id) {

        if (event_id != null) {
            this.event_id = event_id;
        } else {
            // The check call throws for the null argument, so the throw statement after it is not
            // reached; the same pattern repeats in every setter below.
            Intrinsics.checkParameterIsNotNull(event_id, "<set-?>");
            throw null;
        }
    }

    final public String getId() {

        return this.id;
    }

    /**
     * The server id of the created note, empty until the reply is applied.
     */
    final public void setId(String id) {

        if (id != null) {
            this.id = id;
        } else {
            Intrinsics.checkParameterIsNotNull(id, "<set-?>");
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

    /**
     * Content is a single string here, not the list of NoteContent objects that FullNoteModel
     * holds.
     */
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

    /**
     * The stored reference is returned as is, so a caller that later changes a list it passed to
     * the setter sees that change here.
     */
    final public List<String> getAgenda_sessions_ids() {

        return this.agenda_sessions_ids;
    }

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

    /**
     * Stays an empty string, not null, until a value is set.
     */
    final public String getCreated_at() {

        return this.created_at;
    }

    final public void setCreated_at(String created_at) {

        if (created_at != null) {
            this.created_at = created_at;
        } else {
            Intrinsics.checkParameterIsNotNull(created_at, "<set-?>");
            throw null;
        }
    }

}
