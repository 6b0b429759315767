/*
 * Retrofit declarations for finding an attendee by user and event id and for posting a user's RSVP
 * status. Result wraps either the response or the network error, so the Single emits it instead of
 * failing.
 */
package com.brilatec.android.core.rsvp;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RsvpApis {

    @GET("attendees/find_attendee")
    Single<Result<Attendee>> getAttendee(@Query("user_id") String userId,
                                    @Query("event_id") String eventId);

    @POST("v1/user/{userId}/rsvp/{eventId}/{status}")
    Single<Result<Object>> rsvpUser(@Path("userId") String userId,
                               @Path("eventId") String eventId,
                               @Path("status") int status);
}
