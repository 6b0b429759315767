package com.brilatec.android.auth.common.requests;

/**
 * The access token the LinkedIn OAuth flow returned, posted to identities/linkedin.
 */
public final class LinkedinAuthRequest {
    public final String linkedinToken;

    public LinkedinAuthRequest(String linkedinToken) {
        this.linkedinToken = linkedinToken;
    }

    public String getLinkedinToken() {
        return linkedinToken;
    }
}
