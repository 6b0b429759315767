/*
 * Feed directions whose values are the lowercase strings "future" and "past", which differ from
 * the uppercase name().
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

@Keep
public enum FeedDirection {

    FUTURE("future"),

    PAST("past");

    public final String value;

    FeedDirection(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }
}
