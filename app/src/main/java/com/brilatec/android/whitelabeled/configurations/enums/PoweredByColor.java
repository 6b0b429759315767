/*
 * String values for the powered-by colour setting: white or black.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public class PoweredByColor {
    public static final String WHITE = "white";
    public static final String BLACK = "black";
}
