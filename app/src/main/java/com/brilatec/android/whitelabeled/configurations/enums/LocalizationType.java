/*
 * Language codes that a configuration may name, held as plain strings.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public abstract class LocalizationType {
    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
}
