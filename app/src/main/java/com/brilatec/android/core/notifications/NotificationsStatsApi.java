/*
 * Retrofit declaration of a GET to notifications/stats that sends the event and organization ids
 * as query parameters and emits the full Response.
 */
package com.brilatec.android.core.notifications;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationsStatsApi {

    @GET("notifications/stats")
    Single<Response<NotificationsStats>> getNotificationStats(@Query("event_id") String eventId,
                                                         @Query("organization_id") String organizationId);
}
