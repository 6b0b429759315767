package com.brilatec.android.whitelabeled;

/**
 * Build settings of this white-label app, read as fields. Settings only: the analytics and social
 * sign-in keys are left empty here (no keys are shipped), so those services stay unconfigured.
 */
public final class Environment {
    /** The app's id at the backend: sent as X-Client-Id and used to fetch its configuration. */
    public static final String xClientId = "whitelabeled";
    public static final String appId = xClientId;
    public static final String APP_ID = appId;

    public static final String mixPanelToken = "";
    public static final String analyticsToken = mixPanelToken;
    public static final String ANALYTICS_TOKEN = mixPanelToken;

    public static final String linkedInClientId = "";
    public static final String linkedInClientSecret = "";
    public static final String twitterKey = "";
    public static final String twitterSecret = "";
    public static final String tagipediaClientId = "";
    public static final String tagipediaClientSecret = "";

    private Environment() {
    }
}
