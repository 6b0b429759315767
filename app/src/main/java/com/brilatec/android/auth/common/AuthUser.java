package com.brilatec.android.auth.common;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The user the auth endpoints answer with (sign in, sign up, Facebook and LinkedIn): the screens
 * hand its id, names, email and token back to their caller as the AUTH_USER_* result extras.
 */
@Keep
public final class AuthUser {
    @SerializedName("id")
    public String id;
    @SerializedName("username")
    public String username;
    @SerializedName("email")
    public String email;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("token")
    public String authenticationToken;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }
}
