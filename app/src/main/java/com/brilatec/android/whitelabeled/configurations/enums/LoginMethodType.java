/*
 * String values for the login method setting: public or secret.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public abstract class LoginMethodType {
    public static final String PUBLIC = "public";
    public static final String SECRET = "secret";
}
