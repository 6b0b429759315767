/*
 * String names of the social login options that a configuration can list.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public abstract class LoginOptionType {
    public static final String FACEBOOK = "facebook";
    public static final String LINKEDIN = "linkedin";
}
