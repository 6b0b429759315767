/*
 * Declares the Retrofit endpoints for email sign-up and sign-in, Facebook and LinkedIn token
 * exchange, and password reset. Each returns a Single of Result<AuthUser>, so HTTP and network
 * failures arrive as values inside the Result instead of as stream errors.
 */
package com.brilatec.android.auth.common;

import com.brilatec.android.auth.signin.SignInRequest;
import com.brilatec.android.auth.signup.SignUpRequest;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApis {

    @POST("users/sign_up")
    Single<Result<AuthUser>> signUp(@Body SignUpRequest userRequest);

    @POST("users/sign_in")
    Single<Result<AuthUser>> signIn(@Body SignInRequest userRequest);

    /**
     * Form-encoded, so the bracketed names user[fbToken] and user[fbId] are sent as literal form
     * keys beside device.
     */
    @FormUrlEncoded
    @POST("identities/auth_using_fb")
    Single<Result<AuthUser>> facebookAuth(@Field("user[fbToken]") String token,
                                     @Field("user[fbId]") String id,
                                     @Field("device") String device);

    @FormUrlEncoded
    @POST("identities/linkedin")
    Single<Result<AuthUser>> linkedinAuth(@Field("token") String token);

    /**
     * Sends only the email; the reply is still parsed as an AuthUser.
     */
    @FormUrlEncoded
    @POST("users/password_reset")
    Single<Result<AuthUser>> resetPassword(@Field("email") String email);
}
