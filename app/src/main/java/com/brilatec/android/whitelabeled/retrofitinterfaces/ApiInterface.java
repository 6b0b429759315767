/*
 * Declares Retrofit endpoints that the app's Retrofit client turns into HTTP calls, each returning
 * a Call that the caller must execute or enqueue to get a result. Most return a raw ResponseBody
 * that the caller parses itself. The partner link and weather calls return model types that the
 * configured converter deserializes.
 */
package com.brilatec.android.whitelabeled.retrofitinterfaces;

import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.data.OpenWeatherMap;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface ApiInterface {

    @GET("events/{uid}/tpmap")
    Call<ResponseBody> getMapMetadata(@Path("uid") String url);

    /**
     * FormUrlEncoded sends the Field values as a form body, and Retrofit rejects such a method
     * unless it has at least one Field parameter.
     */
    @FormUrlEncoded
    @POST("users/magic-link")
    Call<ResponseBody> sendLoginEmail(@Field("email") String email, @Field("event_id") String event_id);

    @GET("events/{uid}/attending")
    Call<ResponseBody> checkRsvp(@Path("uid") String eventId, @Query("email") String email);


    @FormUrlEncoded
    @POST("users/verify-token")
    Call<ResponseBody> VerifyToken(@Field("temp_token") String temToken, @Field("email") String email);

    @GET("partners/{id}/links")
    Call<List<Link>> getPartnerLinks(@Path("id") String id);

    @GET("partners/{id}/material")
    Call<Link> getpartnerMaterial(@Path("id") String id);

    /**
     * The fixed os=android query sits in the relative URL, and the parameter named url fills the
     * eventId path segment.
     */
    @GET("event/{eventId}/mark-as-use-app?os=android")
    Call<ResponseBody> markUseApp(@Path("eventId") String url);


    /**
     * Every query value is passed as a string, and Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET("daily")
    Call<OpenWeatherMap> getDayWeather(@Query("q") String city,
                                       @Query("units") String units,
                                       @Query("type") String type,
                                       @Query("cnt") String cnt,
                                       @Query("appid") String AppKey);


    /**
     * Both arguments fill path segments in order, the first as eventId and the second as
     * shortCode.
     */
    @GET("event/{eventId}/tickets/{shortCode}")
    Call<ResponseBody> CheckTicket(@Path("eventId") String url,
                         @Path("shortCode") String code);
}
