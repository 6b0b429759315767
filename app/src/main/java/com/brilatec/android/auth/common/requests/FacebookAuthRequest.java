package com.brilatec.android.auth.common.requests;

/**
 * The token and user id the Facebook login returned, posted to identities/auth_using_fb.
 */
public final class FacebookAuthRequest {
    public final String facebookToken;
    public final String facebookUserID;

    public FacebookAuthRequest(String facebookToken, String facebookUserID) {
        this.facebookToken = facebookToken;
        this.facebookUserID = facebookUserID;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getFacebookUserID() {
        return facebookUserID;
    }
}
