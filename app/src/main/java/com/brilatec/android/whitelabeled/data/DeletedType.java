/*
 * Maps each kind of deletable record to a fixed snake_case key, for example SPEAKERSESSIONS to
 * "speaker_sessions", which getValue returns.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum DeletedType {
    EXHIBITOR("exhibitors"),PARTNERS("partners"),SPONSORS("sponsors"),PARTNERLEVELS("partner_levels"),
    SPONSORLEVELS("sponsor_levels"),SPEAKERPROFILES("speaker_profiles"),AGENDADAYS("agenda_days"),AGENDATRACKS("agenda_tracks")
    ,AGENDASESSIONS("agenda_sessions"),SPEAKERSESSIONS("speaker_sessions"),SESSIONSPEAKERS("session_speakers"),ATTENDEES("attendees");
    /**
     * Public and final, so reading the field directly gives the same string as getValue.
     */
    public final String deletedType;
    DeletedType(String deletedType) {
        this.deletedType = deletedType;
    }

    public String getValue(){
        return deletedType;
    }
}
