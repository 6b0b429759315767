/*
 * Declares Retrofit endpoints for the user account: sign-up and login, profile and preference
 * reads and edits, follows, RSVPs, push registration, notifications, app configuration and channel
 * subscription. Most requests send a pre-serialized string in one data form field and return a raw
 * ResponseBody that the caller parses. Push registration takes its full URL per call through @Url,
 * and the subscription names an absolute URL, so neither depends on the base URL.
 */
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

import okhttp3.ResponseBody;

public interface GetUserActivitiesInterface {

    //user
    @FormUrlEncoded
    @POST("user/create")
    Call<ResponseBody> signup(@Field("data") String data);

    /**
     * version is sent as a query; the raw body is returned.
     */
    @GET("user/check")
    Call<ResponseBody> userCheck(@Query("version") String version);

    /**
     * Bracketed names such as user[username] are literal form keys, sent in the same body as
     * device and version.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Call<ResponseBody> login(@Field("device") String device, @Field("version") String version, @Field("user[username]") String user, @Field("user[password]") String pass);

    /**
     * The full URL is supplied per call, and the token goes out as the X-Authentication header,
     * not as a field.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> registerGCM(@Url String url, @Header("X-Authentication") String token, @Field("app_id") String appId, @Field("device_token") String deviceToken,
                                    @Field("platform") String platform, @Field("user_id") String userId, @Field("package_name") String packageName);


    /**
     * Every entry in the map becomes a request header; this DELETE sends no body.
     */
    @DELETE
    Call<ResponseBody> unregisterGCM(@Url String url, @HeaderMap HashMap<String, String> headers);

    @GET("user/{userId}")
    Call<ResponseBody> getUserProfile(@Path("userId") String user);

    /**
     * A GET that sends a query.fields query; nothing goes in a body.
     */
    @GET("user/{userId}")
    Call<ResponseBody> updateProfile(@Path("userId") String userId, @Query("query.fields") String fields);

    @FormUrlEncoded
    @POST("user/{userId}/edit")
    Call<ResponseBody> editProfile(@Path("userId") String user, @Field("data") String data);

    /**
     * GET overload on the preferences path; the two-argument overload posts data to that same
     * path.
     */
    @GET("user/{userId}/preferences")
    Call<ResponseBody> editPreferences(@Path("userId") String user);

    @FormUrlEncoded
    @POST("user/{userId}/preferences")
    Call<ResponseBody> editPreferences(@Path("userId") String user, @Field("data") String data);

    /**
     * POST with no parameters and no body.
     */
    @POST("user/push-notification/enable")
    Call<ResponseBody> enablePushNotification();

    @FormUrlEncoded
    @POST("user/{userId}/edit/twitter")
    Call<ResponseBody> linkTwitter(@Path("userId") String user, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/{userId}/edit/facebook")
    Call<ResponseBody> linkFb(@Path("userId") String user, @Field("data") String data);

    /**
     * The int rsvp value is a path segment, so all three values sit in the URL and no body is
     * sent.
     */
    @POST("user/{userId}/rsvp/{eventId}/{rsvp}")
    Call<ResponseBody> rsvp(@Path("userId") String user, @Path("eventId") String eventId, @Path("rsvp") int rsvp);

    @POST("user/{userId}/follow/{users}")
    Call<ResponseBody> follow(@Path("userId") String user, @Path("users") String users);

    /**
     * Form-encoded variant that adds a data field; the two-argument follow sends no body.
     */
    @FormUrlEncoded
    @POST("user/{userId}/follow/{users}")
    Call<ResponseBody> follow(@Path("userId") String user, @Path("users") String users, @Field("data") String data);

    @FormUrlEncoded
    @POST("user/auth_using_fb")
    Call<ResponseBody> facebooklogin(@Field("device") String device, @Field("version") String version, @Field("user[fbId]") String fbId, @Field("user[fbToken]") String fbToken);

    /**
     * Returns a typed LinkedinUser instead of a raw body.
     */
    @FormUrlEncoded
    @POST("identities/linkedin")
    Call<LinkedinUser> linkedinLogin(@Field("token") String token);

    @POST("user/{userId}/unfollow/{users}")
    Call<ResponseBody> unfollow(@Path("userId") String user, @Path("users") String users);

    //notification
    @GET("notifications")
    Call<List<NotificationFeed>> getNotifications(@Query("per_page") int perPage, @Query("event_id") String eventId, @Query("organization_id") String organizationId,
                                                  @Query("since") String since, @Query("direction") String direction);

    /**
     * The application uid is a path segment; the configuration comes back raw.
     */
    @GET("applications/{uid}")
    Call<ResponseBody> getAppConfiguration(@Path("uid") String appId);

    //subscription
    @FormUrlEncoded
    @POST("https://notification.conference-app.example/notification/api/channels/{channel_id}/subscribe_user/anonymous")
    Call<ResponseBody> subscribe(@Header("X-Authentication") String authToken, @Path("channel_id") String channelUid, @Field("user_id") String userId, @Field("is_notifiable") boolean isNotifiable, @Field("timezone") String timeZone);
}
