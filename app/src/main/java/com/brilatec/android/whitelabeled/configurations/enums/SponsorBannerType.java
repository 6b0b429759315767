/*
 * String kinds that a sponsor banner configuration value may hold: sponsor, link or exhibitor.
 */
package com.brilatec.android.whitelabeled.configurations.enums;

public class SponsorBannerType {
    public static final String SPONSOR = "sponsor";
    public static final String LINK = "link";
    public static final String EXHIBITOR = "exhibitor";
}
