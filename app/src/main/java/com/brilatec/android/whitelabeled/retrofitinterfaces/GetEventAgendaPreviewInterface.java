/*
 * Declares Retrofit lookups for session speakers, agenda tracks, speakers, sponsors and partners,
 * with typed results built by the client's converter. The track call returns a raw ResponseBody
 * for the caller to parse.
 */
package com.brilatec.android.whitelabeled.retrofitinterfaces;

import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface GetEventAgendaPreviewInterface {
    /**
     * Speakers come back in pages, and page and per_page pick which slice of the list is returned.
     */
    @GET("sessions/{sessionId}/speakers")
    Call<List<SpeakerV2>> getAgendaSessionSpeakers(
            @Path(value = "sessionId") String sessionId,
            @Query(value = "page") int page,
            @Query(value = "per_page") int per_page);

    @GET("event/{eventId}/agenda/tracks/{trackId}")
    Call<ResponseBody> getAgendaTracks(
            @Path(value = "eventId") String eventId,
            @Path(value = "trackId") String trackId);

    @GET("speakers/{speakerId}")
    Call<SpeakerV2> getSpeaker(@Path("speakerId") String speakerId);

    /**
     * The argument named partnerId fills the sponsorId path segment.
     */
    @GET("sponsors/{sponsorId}")
    Call<SponsorV2> getSponsor(@Path("sponsorId") String partnerId);

    @GET("partners/{partnerId}")
    Call<Partner> getPartner(@Path("partnerId") String partnerId);

}
