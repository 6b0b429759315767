/*
 * Gson fills these public fields directly from the response body. There are no getters or
 * constructor, and any key the response lacks stays null.
 */
package com.brilatec.android.whitelabeled.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user that identities/linkedin answers with once a LinkedIn token is exchanged:
 * the account and the session token.
 */
@Keep
public class LinkedinUser {

    @SerializedName("id")
    public String id;

    @SerializedName("username")
    public String username;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("email")
    public String email;

    @SerializedName("token")
    public String token;
}
