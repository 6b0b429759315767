/*
 * String constants naming the three home types that a configuration value may hold, compared as
 * plain text.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public abstract class HomeType {
    public static final String SINGLE = "single";
    public static final String MULTIPLE_PUBLIC = "multiple_public";
    public static final String MULTIPLE_SECRET = "multiple_secret";
}
