/*
 * Retrofit service interface for attendee search and lookup, match scores, top matches, mutual
 * connections and bookmarks. Relative paths resolve against the Retrofit base URL, while each
 * @HTTP entry carries an absolute URL that replaces it. Result-wrapped streams deliver network
 * failures as a value instead of an error signal. Bookmark calls return the raw Response so
 * callers can read the status code and body.
 */
package com.brilatec.android.whitelabeled.attendees.data;

import app.attendee.model2.AttendeeScore;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface AttendeeApis {

    /**
     * Each element of skills and interests is sent as a repeated skills[] or interests[] query
     * parameter, and Retrofit leaves out null query values.
     */
    @GET("events/{eventId}/attendees/search")
    Flowable<Result<List<AttendeeRemote>>> getAttendees(
            @Path("eventId") String eventId,
            @Query("page") int page,
            @Query("per_page") int pageSize,
            @Query("keyword") String keyword,
            @Query("skills[]") List<String> skills,
            @Query("interests[]") List<String> interests);

    @GET("attendees/{attendeeId}")
    Single<Result<AttendeeRemote>> getAttendee(@Path("attendeeId") String attendeeId);

    @GET("attendees/find_attendee")
    Flowable<Result<AttendeeRemote>> getAttendeeByUserId(@Query("user_id") String userId, @Query("event_id") String eventId);

    @HTTP(method = "GET", path = "https://recommendations.example/api/attendees/{first_attendee_id}/matches/{second_attendee_id}", hasBody = false)
    Single<Result<AttendeeScore>> getAttendeeScore(@Path("first_attendee_id") String firstAttendeeId, @Path("second_attendee_id") String secondAttendeeId);

    @HTTP(method = "GET", path = "https://recommendations.example/api/attendees/{attendeeId}/matches", hasBody = false)
    Flowable<Result<List<RecommendedAttendeeRemote>>> getAttendeeTopMatches(
            @Path("attendeeId") String attendeeId,
            @Query("page") int page,
            @Query("per_page") int pageSize
    );

    @HTTP(method = "GET", path = "https://recommendations.example/api/attendees/{first_attendee_id}/mutual/{second_attendee_id}", hasBody = false)
    Single<Result<AttendeeMutualsRemote>> getAttendeeMutuals(
            @Path("first_attendee_id") String attendeeId,
            @Path("second_attendee_id") String secondAttendeeId);

    /**
     * Both fields are form-encoded into the POST body.
     */
    @FormUrlEncoded
    @POST("bookmarks/bookmark")
    Single<Response<ResponseBody>> bookmark(@Field("bookmarkable_type") String bookmarkable_type, @Field("bookmarkable_uid") String bookmarkable_uid);

    @GET("bookmarks/{bookmarkable_uid}")
    Single<Response<ResponseBody>> checkUserBookmark(@Path("bookmarkable_uid") String bookmarkable_uid, @Query("bookmarkable_type") String bookmarkable_type);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "https://backend.example/api/bookmarks/unbookmark", hasBody = true)
    Single<Response<ResponseBody>> unBookmark(@Field("bookmarkable_type") String bookmarkable_type, @Field("bookmarkable_uid") String bookmarkable_uid);
}
