/*
 * Declares the Retrofit calls for attendee meetings: listing an attendee's meetings for one day,
 * fetching one meeting, changing its status with a form-encoded PATCH, and creating one with a
 * form-encoded POST. Each wraps the body in a Response so callers can check the HTTP status; the
 * day listing is an Observable and the rest are Single.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.api;

import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AttendeeMeetingApi {

  @GET("attendees/{attendee_uid}/meetings")
  Observable<Response<List<Meeting>>> getMeetingsByDay(@Path("attendee_uid") String uid, @Query(
      "day") String day);

  @GET("meetings/{meetingId}")
  Single<Response<Meeting>> getMeetingDetails(@Path("meetingId") String uid);

  @FormUrlEncoded
  @PATCH("meetings/{meetingId}")
  Single<Response<Meeting>> updateMeeting(@Path("meetingId") String uid,
      @Field("status") String status);

  /**
   * Retrofit repeats the participant_ids[] field once per list entry, so the server receives an
   * array; start, end and location are sent as the caller formatted them.
   */
  @FormUrlEncoded
  @POST("meetings")
  Single<Response<Meeting>> sendMeetingRequest(@Field("owner_id") String uid,
      @Field("event_id") String eventId,
      @Field("type") String type,
      @Field("description") String description,
      @Field("participant_ids[]") ArrayList<String> participants,
      @Field("starts_at") String startTime,
      @Field("ends_at") String endTime, @Field("location") String location);

}
