/*
 * Declares a Retrofit call that PUTs a form-encoded user key to one attendee's sync path and
 * returns a single Result holding the AttendeeV2 response.
 */
package com.brilatec.android.whitelabeled.ticketid;

import com.brilatec.android.whitelabeled.data.AttendeeV2;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SyncAttendeeApi {

    /**
     * Result carries HTTP and I/O failures as values, so the Single does not signal an error for
     * them.
     */
    @FormUrlEncoded
    @PUT("attendees/{id}/sync")
    Single<Result<AttendeeV2>> syncAttendee(@Path("id") String id, @Field("user_key") String userKey);
}
