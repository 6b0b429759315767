/*
 * Sort keys a configuration may choose: by name or by weight.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public abstract class SortType {
    public static final String NAME = "name";
    public static final String WEIGHT = "weight";
}
