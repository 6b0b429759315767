/*
 * Has a single ratable kind, AGENDASESSION, whose string value is "AgendaSession", read through
 * value or getValue.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum RatableType {
    AGENDASESSION ("AgendaSession");

    public final String value;

    RatableType(String val){
        value = val;
    }

    public String getValue(){
        return value;
    }
}
