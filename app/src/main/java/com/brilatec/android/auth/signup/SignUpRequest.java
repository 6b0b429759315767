package com.brilatec.android.auth.signup;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of users/sign_up. A null username is left out of the JSON, so the server picks
 * one.
 */
@Keep
public final class SignUpRequest {
    @SerializedName("first_name")
    public final String firstName;
    @SerializedName("last_name")
    public final String lastName;
    @SerializedName("username")
    public final String username;
    @SerializedName("email")
    public final String email;
    @SerializedName("password")
    public final String password;
    @SerializedName("password_confirmation")
    public final String passwordConfirmation;

    public SignUpRequest(String firstName, String lastName, String username, String email,
                         String password, String passwordConfirmation) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.email = email;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}
