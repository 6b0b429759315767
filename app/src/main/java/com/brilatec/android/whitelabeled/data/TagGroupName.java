/*
 * Lists four tag group kinds, each with a string returned by getValue; for example,
 * SPEAKER_PROFILE gives "SpeakerProfile".
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum TagGroupName {

    SPEAKER("Speaker"),
    ATTENDEE("Attendee"),
    AGENDA("Agenda"),
    SPEAKER_PROFILE("SpeakerProfile");

    public String value;

    TagGroupName(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
