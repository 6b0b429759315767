/*
 * Declares the note-taking REST endpoints as a Retrofit interface: paged reads of an event's
 * agenda tracks and notes, creating, editing and deleting notes, and uploading or deleting media
 * attached to a note. Each call returns an RxJava Flowable, so no request is sent until it is
 * subscribed, and each relative path resolves against the Retrofit instance's base URL.
 */
package com.brilatec.android.whitelabeled.notetaking.network;

import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.notetaking.model.MediaDeleteResponse;
import com.brilatec.android.whitelabeled.notetaking.model.MediaModel;
import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateRequest;
import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateResponse;
import com.brilatec.android.whitelabeled.notetaking.model.NoteDeleteResponse;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import java.util.List;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NoteTakingApi {

    @GET("events/{eventId}/tracks")
    Flowable<List<AgendaTrack>> getAgendaTracks(@Path("eventId") String eventId,
                                                @Query("page") int page, @Query("per_page") int perPage);

    /**
     * If-None-Match sends an entity tag from an earlier reply so the server can answer that the
     * list has not changed.
     */
    @GET("events/{eventId}/notes")
    Flowable<List<NoteModel>> getNoteList(@Header("If-None-Match") String etag, @Path("eventId") String eventId,
                                   @Query("sort_by") String sortBy, @Query("page") int page,
                                   @Query("per_page") int perPage);

    @POST("notes")
    Flowable<NoteCreateResponse> createNote(@Body NoteCreateRequest request);

    @PUT("notes/{uid}")
    Flowable<NoteCreateResponse> editNote(@Path("uid") String uid, @Body NoteCreateRequest request);

    @DELETE("notes/{uid}")
    Flowable<NoteDeleteResponse> deleteNote(@Path("uid") String uid);

    /**
     * Form-encoded, so resource_type and the already encoded resource go as URL-encoded fields;
     * {uid} takes the noteLocalId value, and the three headers are attached as given.
     */
    @FormUrlEncoded
    @Headers({"CONNECT_TIMEOUT: 120000", "READ_TIMEOUT: 120000", "WRITE_TIMEOUT: 120000"})
    @POST("notes/{uid}/resource")
    Flowable<MediaModel> uploadMedia(@Header("If-None-Match") String etag, @Path("uid") String noteLocalId, @Field("resource_type") String resourceType,
                                     @Field("resource") String encodedData);

    @DELETE("resources/{uid}")
    Flowable<MediaDeleteResponse> deleteMedia(@Path("uid") String id);

}
