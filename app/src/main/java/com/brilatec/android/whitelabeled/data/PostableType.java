/*
 * Pairs the two postable targets with their strings: EVENT with "Event" and SESSION with
 * "AgendaSession".
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum PostableType {
    EVENT ("Event"),
    SESSION ("AgendaSession");

    public final String value;

    PostableType(String val){
        value = val;
    }

    public String getValue(){
        return value;
    }
}
