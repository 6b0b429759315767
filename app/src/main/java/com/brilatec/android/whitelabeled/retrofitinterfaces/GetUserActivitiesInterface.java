package com.brilatec.android.whitelabeled.retrofitinterfaces;

import com.brilatec.android.whitelabeled.data.LinkedinUser;
import com.brilatec.android.whitelabeled.data.NotificationFeed;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import t0.d0;

public interface GetUserActivitiesInterface {

    //user
    @FormUrlEncoded
    @POST("user/create")
    Call<d0> signup(@Field("data") String data);

    /**
     * The client version is sent as a query parameter.
     */
    @GET("user/check")
    Call<d0> userCheck(@Query("version") String version);

    /**
     * The bracketed field names user[username] and user[password] are sent as literal form keys.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Call<d0> login(@Field("device") String device, @Field("version") String version, @Field("user[username]") String user, @Field("user[password]") String pass);

    @FormUrlEncoded
    @POST
    Call<d0> registerGCM(@Url String url, @Header("X-Authentication") String token, @Field("app_id") String appId, @Field("device_token") String deviceToken,
                                    @Field("platform") String platform, @Field("user_id") String userId, @Field("package_name") String packageName);


    /**
     * The headers come from a map supplied by the caller. A null key or value in it fails when the
     * request is built.
     */
    @DELETE
    Call<d0> unregisterGCM(@Url String url, @HeaderMap HashMap<String, String> headers);

    @GET("user/{userId}")
    Call<d0> getUserProfile(@Path("userId") String user);

    /**
     * This is a GET despite the name updateProfile. The field list is passed under the literal key
     * query.fields.
     */
    @GET("user/{userId}")
    Call<d0> updateProfile(@Path("userId") String userId, @Query("query.fields") String fields);

    @FormUrlEncoded
    @POST("user/{userId}/edit")
    Call<d0> editProfile(@Path("userId") String user, @Field("data") String data);

    /**
     * This GET overload reads preferences. The form overload below writes them.
     */
    @GET("user/{userId}/preferences")
    Call<d0> editPreferences(@Path("userId") String user);

    @FormUrlEncoded
    @POST("user/{userId}/preferences")
    Call<d0> editPreferences(@Path("userId") String user, @Field("data") String data);

    @POST("user/push-notification/enable")
    Call<d0> enablePushNotification();

    @FormUrlEncoded
    @POST("user/{userId}/edit/twitter")
    Call<d0> linkTwitter(@Path("userId") String user, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/{userId}/edit/facebook")
    Call<d0> linkFb(@Path("userId") String user, @Field("data") String data);

    /**
     * The rsvp value is an int path segment, formatted as decimal.
     */
    @POST("user/{userId}/rsvp/{eventId}/{rsvp}")
    Call<d0> rsvp(@Path("userId") String user, @Path("eventId") String eventId, @Path("rsvp") int rsvp);

    /**
     * The users value fills one path segment and is URL-encoded. The overload below also sends a
     * form body.
     */
    @POST("user/{userId}/follow/{users}")
    Call<d0> follow(@Path("userId") String user, @Path("users") String users);

    @FormUrlEncoded
    @POST("user/{userId}/follow/{users}")
    Call<d0> follow(@Path("userId") String user, @Path("users") String users, @Field("data") String data);

    /**
     * The bracketed field names user[fbId] and user[fbToken] are sent as literal form keys.
     */
    @FormUrlEncoded
    @POST("user/auth_using_fb")
    Call<d0> facebooklogin(@Field("device") String device, @Field("version") String version, @Field("user[fbId]") String fbId, @Field("user[fbToken]") String fbToken);

    /**
     * A LinkedIn token is exchanged for a parsed LinkedinUser.
     */
    @FormUrlEncoded
    @POST("identities/linkedin")
    Call<LinkedinUser> linkedinLogin(@Field("token") String token);

    /**
     * The path shape mirrors follow without a body.
     */
    @POST("user/{userId}/unfollow/{users}")
    Call<d0> unfollow(@Path("userId") String user, @Path("users") String users);

    //notification
    @GET("notifications")
    Call<List<NotificationFeed>> getNotifications(@Query("per_page") int perPage, @Query("event_id") String eventId, @Query("organization_id") String organizationId,
                                                  @Query("since") String since, @Query("direction") String direction);

    /**
     * Application configuration is fetched by app uid and returned unparsed.
     */
    @GET("applications/{uid}")
    Call<d0> getAppConfiguration(@Path("uid") String appId);

    //subscription
    @FormUrlEncoded
    @POST("https://notification.conference-app.example/notification/api/channels/{channel_id}/subscribe_user/anonymous")
    Call<d0> subscribe(@Header("X-Authentication") String authToken, @Path("channel_id") String channelUid, @Field("user_id") String userId, @Field("is_notifiable") boolean isNotifiable, @Field("timezone") String timeZone);
}
