/*
 * Retrofit endpoints for one organization's events, both on the same path: a HEAD request and a
 * paged GET returning EventApiV2 objects.
 */
package com.brilatec.android.whitelabeled.eventslist.data;

import com.brilatec.android.whitelabeled.data.EventApiV2;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventsApi {
    /**
     * HEAD returns headers with no body, hence Response<Void> in a Single.
     */
    @HEAD("organizations/{id}/events")
    Single<Response<Void>> getEventsCount(@Path("id") String organizationId);

    @GET("organizations/{id}/events")
    Flowable<Response<List<EventApiV2>>> getEvents(@Path("id") String organizationId,
                                               @Query("page") Integer page,
                                               @Query("per_page") Integer perPage,
                                               @Query("rsvp_code") String rsvpCode,
                                               @Query("time_status[]") String timeStatus,
                                               @Query("in_timezone") Boolean inTimezone);

}
