/*
 * Two user kinds, each carrying a lowercase string value; @Keep stops shrinking from removing or
 * renaming them.
 */
package com.brilatec.android.whitelabeled.userstatus;

import android.support.annotation.Keep;

@Keep
public enum UserType {
    USER("user"),
    GUEST("guest");

    public final String value;

    UserType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
