package com.brilatec.android.auth.signin;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of users/sign_in: the trimmed email (or username) and password from the form.
 */
@Keep
public final class SignInRequest {
    @SerializedName("email")
    public final String email;
    @SerializedName("password")
    public final String password;

    public SignInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
