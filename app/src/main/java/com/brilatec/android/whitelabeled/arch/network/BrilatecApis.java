/*
 * Declares a Retrofit call that answers an event invitation by pass code, posting the code and a
 * numeric status as form fields to that event's RSVP path.
 */
package com.brilatec.android.whitelabeled.arch.network;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BrilatecApis {

    /**
     * Result carries an HTTP response or a transport failure as a value, so callers read the
     * outcome from it.
     */
    @FormUrlEncoded
    @POST("events/{eventId}/rsvps")
    Single<Result<ResponseBody>> rsvpByPassCode(@Path("eventId") String eventId,
                                                @Field("rsvp_code") String rsvpCode,
                                                @Field("status") int statusValue);
}
