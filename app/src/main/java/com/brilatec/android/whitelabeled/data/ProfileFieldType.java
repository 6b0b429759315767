/*
 * Holds the string keys for profile fields as constants. Several keys differ from their constant
 * names; for example, JOB_TITLE is "title" and DATE_OF_BIRTH is "born_at".
 */
package com.brilatec.android.whitelabeled.data;

public class ProfileFieldType {
    public static final String NAME = "displayName";
    public static final String EMAIL = "email";
    public static final String BIO = "bio";
    public static final String PHONE_NUMBER = "phone";
    public static final String DATE_OF_BIRTH = "born_at";
    public static final String GENDER = "gender";
    public static final String COUNTRY = "country";
    public static final String COMPANY = "company";
    public static final String JOB_TITLE = "title";

}
