/*
 * Declares the Retrofit endpoints for event content: agenda, speakers, exhibitors, attendees,
 * sponsors, partners, leads, discussions, ticket orders, ratings, the social feed and bookmarks.
 * Retrofit builds the implementation from these annotations. Each method only describes a request,
 * and nothing is sent until the caller executes or enqueues the returned Call. Relative paths
 * resolve against the Retrofit base URL. The unbookmark endpoint instead gives an absolute URL
 * through @HTTP, because a DELETE declared that way may carry the form body it needs. Many list
 * methods share one path and differ only in which query filters they add, so callers choose a
 * filter by choosing the overload.
 */
package com.brilatec.android.whitelabeled.retrofitinterfaces;

import com.brilatec.android.whitelabeled.data.AgendaDay;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.AgendaTrack;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.AttendeeWithImage;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.EventFlags;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.FeedComment;
import com.brilatec.android.whitelabeled.data.FeedPost;
import com.brilatec.android.whitelabeled.data.Lead;
import com.brilatec.android.whitelabeled.data.LevelV2;
import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.data.Partner;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.data.Question;
import com.brilatec.android.whitelabeled.data.Reactor;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.SponsorV2;
import com.brilatec.android.whitelabeled.data.Tag;
import com.brilatec.android.whitelabeled.data.TicketOrderApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

/**
 * Each Call is single-use in Retrofit, so a retry needs a clone. An int or boolean query parameter
 * is always sent. A String or list parameter passed as null is left out of the URL.
 */
public interface GetEventsInterface {

    ////favorites

    @GET("bookmarks/{bookmarkable_uid}")
    Call<ResponseBody> checkUserBookmark(@Path("bookmarkable_uid") String bookmarkable_uid, @Query("bookmarkable_type") String bookmarkable_type);


    /////event apis v2

    @GET("application/events")
    Call<EventApiV2> getEventId();

    /**
     * page and per_page are primitive ints, so both always appear in the query, and the server
     * decides how pages are numbered and sized.
     */
    @GET("events/{eventId}/days")
    Call<List<AgendaDay>> getAgendaDays(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Retrofit percent-encodes the track id into its path segment.
     */
    @GET("tracks/{trackid}")
    Call<AgendaTrack> getAgendaTrack(@Path("trackid") String trackid);

    @GET("events/{eventId}/tracks")
    Call<List<AgendaTrack>> getAgendaTracks(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * This getSpeakers overload sends only sort and status. The other overloads on the same path
     * add keyword and tag filters, and Java picks among them by the static argument types.
     */
    @GET("events/{eventId}/speakers")
    Call<List<SpeakerV2>> getSpeakers(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("sort") String sortBy, @Query("status") String status);

    /**
     * Adds a keyword search; a null keyword is dropped, which gives the same URL as the
     * sort-and-status overload.
     */
    @GET("events/{eventId}/speakers")
    Call<List<SpeakerV2>> getSpeakers(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String searchKey, @Query("sort") String sortBy, @Query("status") String status);

    /**
     * speaker_tags[] is repeated once per list element, so a list [a, b] becomes
     * speaker_tags[]=a&speaker_tags[]=b; an empty list adds nothing.
     */
    @GET("events/{eventId}/speakers")
    Call<List<SpeakerV2>> getSpeakers(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("speaker_tags[]") ArrayList<String> filterTag, @Query("sort") String sortBy, @Query("status") String status);


    /**
     * Combines the repeated tag filter and the keyword search in one request.
     */
    @GET("events/{eventId}/speakers")
    Call<List<SpeakerV2>> getSpeakers(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("speaker_tags[]") ArrayList<String> filterTag, @Query("keyword") String searchKey, @Query("sort") String sortBy, @Query("status") String status);

    /**
     * Plain exhibitor page. The overloads that follow reuse this path with country, tags,
     * promotion or keyword filters.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> getExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("sort") String sortBy);

    /**
     * The event is sent as the event_id query rather than in the path, and the countries come back
     * as a list of strings.
     */
    @GET("exhibitors/countries")
    Call<List<String>> getExhibitorsCountries(@Query("event_id") String eventId);

    /**
     * Adds a country filter. Both this overload and the plain one take Strings, so the argument
     * count selects between them.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> getExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("country") String country, @Query("sort") String sortBy);

    /**
     * tags is one String here, not a repeated list like speaker_tags[], so the caller's string is
     * sent exactly as given.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> getExhibitorsByTag(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("tags") String tags, @Query("sort") String sortBy);

    /**
     * is_promoted is a primitive boolean and is always sent as true or false, so this overload
     * cannot leave the filter off.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> getExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("is_promoted") boolean is_promoted, @Query("sort") String sortBy);

    /**
     * HEAD returns status and headers with no body, hence Call<Void>. Its query mirrors the plain
     * exhibitor listing, so the headers describe that same listing.
     */
    @HEAD("events/{eventId}/exhibitors")
    Call<Void> getExhibitorsHead(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("sort") String sortBy);

    /**
     * Keyword search over exhibitors; a null keyword is omitted.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> searchExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String keyword, @Query("sort") String sortBy);

    /**
     * Keyword plus country. Query parameters appear in the URL in declaration order.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> searchExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String keyword, @Query("country") String country, @Query("sort") String sortBy);

    /**
     * Keyword plus the always-sent promotion flag.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> searchExhibitors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String keyword, @Query("is_promoted") boolean is_promoted, @Query("sort") String sortBy);


    /**
     * Keyword plus the single-string tags filter.
     */
    @GET("events/{eventId}/exhibitors")
    Call<List<Exhibitor>> searchExhibitorsByTag(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String keyword, @Query("tags") String tags,
                                                @Query("sort") String sortBy);

    //profile by id
    @GET("attendees/{id}")
    Call<AttendeeV2> getAttendees(@Path("id") String id, @Query("event_id") String eventId);

    /**
     * Unfiltered attendee page. The overloads below reuse the path with keyword, image-only or
     * filter_by queries.
     */
    @GET("events/{eventId}/attendees")
    Call<List<AttendeeV2>> getEventAttendees(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    //search by attendee name
    @GET("events/{eventId}/attendees")
    Call<List<AttendeeV2>> getEventAttendees(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword") String keyword);

    /**
     * Same path as the keyword overload of getEventAttendees, but keyword comes before the paging
     * arguments in both the signature and the query string.
     */
    @GET("events/{eventId}/attendees")
    Call<List<AttendeeV2>> searchAttendees(@Path("eventId") String eventId, @Query("keyword") String keyword, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Deserializes into AttendeeWithImage rather than AttendeeV2 on the same path. The
     * with_image_only flag is always sent.
     */
    @GET("events/{eventId}/attendees")
    Call<List<AttendeeWithImage>> getEventAttendees(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("with_image_only") boolean with_image);

    /**
     * Finds the attendee by user_id and event_id queries instead of an attendee id in the path.
     */
    @GET("attendees/find_attendee")
    Call<AttendeeV2> getAttendeesByUserId(@Query("user_id") String userId, @Query("event_id") String eventId);


    /**
     * keyword[] is repeated per element, and filter_by travels alongside it. Two keywords give
     * keyword[]=x&keyword[]=y plus filter_by.
     */
    @GET("events/{eventId}/attendees")
    Call<List<AttendeeV2>> getEventAttendees(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("keyword[]") ArrayList<String> keyword, @Query("filter_by") String filter_by);

    /**
     * Returns string ids for the given deletedType, sent with from_date and event_id. fromDate is
     * passed exactly as the caller's string, with no formatting here.
     */
    @GET("deleted/{deletedType}")
    Call<List<String>> getDeletedObjectIds(@Path("deletedType") String deletedType, @Query("from_date") String fromDate, @Query("event_id") String eventId);


    /**
     * Header-only request on the sponsor listing path; Void means no body is converted.
     */
    @HEAD("events/{eventId}/sponsors")
    Call<Void> getSponsorsHead(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Sponsor levels are fetched from their own path, separate from the sponsors.
     */
    @GET("events/{eventId}/sponsor_levels")
    Call<List<LevelV2>> getSponsorsLevels(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("events/{eventId}/sponsors")
    Call<List<SponsorV2>> getSponsors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Adds the always-sent is_promoted flag to the sponsor listing.
     */
    @GET("events/{eventId}/sponsors")
    Call<List<SponsorV2>> getSponsors(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage, @Query("is_promoted") boolean is_promotued);

    //Lead scan
    @FormUrlEncoded
    @PUT("attendees/{id}/sync")
    Call<AttendeeV2> syncAttendee(@Path("id") String id, @Field("user_key") String userKey);

    /**
     * Form-encoded PUT. The attendee id goes in the path, while user_key and notes go in the body.
     * A null notes value is skipped.
     */
    @FormUrlEncoded
    @PUT("attendees/{id}/leads")
    Call<Lead> addLead(@Path("id") String id, @Field("user_key") String userKey, @Field("notes") String notes);

    /**
     * Lists leads for the attendee in the path, with no paging parameters.
     */
    @GET("attendees/{id}/leads")
    Call<List<Lead>> getScannedContacts(@Path("id") String id);

    /**
     * The email is a form field, and the reply comes back as a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("attendees/{id}/leads/export")
    Call<ResponseBody> exportLead(@Path("id") String id, @Field("email") String email);

    @GET("events/{eventId}/partners")
    Call<List<Partner>> getPartners(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * Header-only twin of getPartners, with the same paging query.
     */
    @HEAD("events/{eventId}/partners")
    Call<Void> getPartnersHead(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("events/{eventId}/partner_levels")
    Call<List<PartnerLevel>> getPartnersLevels(@Path("eventId") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * value is an int form field and is always sent; the updated Question is returned.
     */
    @FormUrlEncoded
    @PUT("discussions/{id}/vote")
    Call<Question> editDiscussionVote(@Path("id") String questionId, @Field("value") int value);


    /**
     * page is a String here, so a null page is omitted, while the int per_page is always sent. The
     * since and direction queries also drop out when null.
     */
    @GET("discussions")
    Call<ArrayList<Question>> getDiscussions(@Query("discussionable_id") String discussionable_id, @Query("discussionable_type") String discussionable_type, @Query("sort_by") String sortBy, @Query("user_id") String user_id, @Query("direction") String direction, @Query("since") String since, @Query("page") String pageNum, @Query("per_page") int perPage);


    /**
     * status is an int form field and rsvp_code a string field, both in the body.
     */
    @FormUrlEncoded
    @POST("events/{eventId}/rsvps")
    Call<ResponseBody> setRsvp(@Path("eventId") String eventId, @Field("status") int status,
                                @Field("rsvp_code") String rsvpCode);

    /**
     * The three path segments are filled from event, label and the int sponsor id. uid is sent
     * under the form field name data.
     */
    @FormUrlEncoded
    @POST("event/{eventId}/{label}/{sponsorId}/request")
    Call<ResponseBody> requestMaterial(@Path("eventId") String eventId, @Path("label") String label, @Path("sponsorId") int sponsorId,
                                        @Field("data") String uid);

    /**
     * These ticket paths begin with event/ in the singular and return raw bodies that the caller
     * parses.
     */
    @GET("event/{event_uid}/ticket-orders/{ticket_order_uid}/questions")
    Call<ResponseBody> getOrderQuestions(@Path("event_uid") String eventId, @Path("ticket_order_uid") String orderId);


    /**
     * buyer[name] and buyer[email] are literal bracketed field names, which form encoding
     * percent-encodes. orderAnswers carries the caller's string unchanged.
     */
    @FormUrlEncoded
    @POST("event/{event_uid}/ticket-orders/{ticket_order_uid}/answers")
    Call<ResponseBody> postOrderAnswers(@Path("event_uid") String eventId, @Path("ticket_order_uid") String orderId,
                                         @Field("buyer[name]") String name, @Field("buyer[email]") String email, @Field("orderAnswers") String s);

    /**
     * Ticket types without a promocode query.
     */
    @GET("event/{eventId}/ticket-types")
    Call<ResponseBody> GetEventTickets(@Path("eventId") String eventId);

    /**
     * Same path plus promocode; a null promocode yields the same URL as the overload above.
     */
    @GET("event/{eventId}/ticket-types")
    Call<ResponseBody> GetEventTickets(@Path("eventId") String eventId, @Query("promocode") String promocode);

    /**
     * The whole order goes as one pre-serialized string in the data field.
     */
    @FormUrlEncoded
    @POST("event/{eventId}/ticket-orders")
    Call<ResponseBody> GetEventTicketsOrderId(@Path("eventId") String eventId, @Field("data") String s);

    /**
     * version=summary is fixed in the path template, so every call requests that form.
     */
    @GET("event/{eventId}/ticket-orders/{ticketOrderId}?version=summary")
    Call<ResponseBody> GetEventOrderSummary(@Path("eventId") String eventId, @Path("ticketOrderId") String OrderId);

    @GET("event/{eventId}/users/{userId}/ticket-orders")
    Call<ResponseBody> GetEventTicketsStatus(@Path("eventId") String eventId, @Path("userId") String userId);

    /**
     * Adds a limit query, which is always sent because it is an int.
     */
    @GET("event/{eventId}/users/{userId}/ticket-orders")
    Call<ResponseBody> GetEventTicketsStatus(@Path("eventId") String eventId, @Path("userId") String userId, @Query("limit") int i);

    /**
     * Orders are scoped by the organization_id query and paged like the event lists.
     */
    @GET("orders")
    Call<List<TicketOrderApiV2>> getOrganizationData(@Query("organization_id") String OrganizationId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("exhibitors/{exhibitorId}")
    Call<Exhibitor> getExhibitor(@Path("exhibitorId") String exhibitorId);

    /**
     * Tags are filtered by event and group; a null group is omitted.
     */
    @GET("tags")
    Call<List<Tag>> getTags(@Query("event_id") String eventId, @Query("group") String group, @Query("page") int page, @Query("per_page") int pageSize);


    /**
     * Sessions for a single day, chosen by day_id and paged.
     */
    @GET("events/{eventId}/sessions_speakers")
    Call<List<AgendaSession>> getAgendaSessionsV2(@Path("eventId") String eventId, @Query("day_id") String dayId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("sessions/{sessionId}")
    Call<AgendaSession> getAgendaSession(@Path("sessionId") String sessionId);

    /**
     * Session search by name with an optional status; a null keyword or status is dropped.
     */
    @GET("events/{uid}/sessions/search")
    Call<List<AgendaSession>> searchBySessionName(@Path("uid") String uid, @Query("keyword") String keyword, @Query("status") String status, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The event goes out as event_uid here, not as event_id.
     */
    @GET("speakers/{speakerId}/sessions")
    Call<List<AgendaSession>> getSpeakerSessions(@Path("speakerId") String speakeId, @Query("event_uid") String eventId, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * inTimezone is always sent as true or false.
     */
    @GET("events/{uid}")
    Call<EventApiV2> getEventsApiV2(@Path("uid") String uid, @Query("in_timezone") boolean inTimezone);

    /**
     * Mixes form and query. tags[] is repeated in the body per element, while groups goes in the
     * URL.
     */
    @FormUrlEncoded
    @POST("attendees/{id}/tags")
    Call<ArrayList<AttendeeTag>> updateTags(@Path("id") String id, @Field("tags[]") ArrayList<String> tags, @Query("groups") String groups);


    /**
     * Form-encoded PUT carrying the type, the uid and the int value in the body.
     */
    @FormUrlEncoded
    @PUT("ratings/rate")
    Call<ResponseBody> editSessionRating(@Field("rateable_type") String rateable_type, @Field("rateable_uid") String rateable_uid, @Field("value") int value);


    /**
     * Reads the rating with query parameters instead of a form body.
     */
    @GET("ratings/rate_value")
    Call<ResponseBody> getSessionRating(@Query("ratable_type") String ratableType, @Query("ratable_uid") String ratableUid);

    @GET("events/{uid}/flags")
    Call<EventFlags> getEventFlags(@Path("uid") String eventId);

    /**
     * Keyed only by attendee_id, with no event or paging parameters.
     */
    @GET("sessions/recommended")
    Call<List<AgendaSession>> getRecommendedSessions(@Query("attendee_id") String attendeeId);


    //feed apis

    @GET("posts")
    Call<ArrayList<FeedPost>> getPosts(@Query("postable_type") String postable_type, @Query("postable_id") String postable_id, @Query("post_type[]") ArrayList<String> post_types, @Query("since") String since, @Query("direction") String direction, @Query("image_only") boolean image_only, @Query("per_page") int per_page, @Query("user_id") String user_id);

    /**
     * reaction is a string form field; the updated post is returned.
     */
    @FormUrlEncoded
    @POST("posts/{post_uid}/react")
    Call<FeedPost> reactOnPost(@Path("post_uid") String postId, @Field("reaction") String reaction);

    /**
     * choice is a string form field; the updated post comes back.
     */
    @FormUrlEncoded
    @POST("posts/{post_uid}/vote")
    Call<FeedPost> voteOnPost(@Path("post_uid") String postId, @Field("choice") String choice);


    /**
     * unicode narrows the reactor list and is omitted when null.
     */
    @GET("posts/{post_uid}/reactors")
    Call<List<Reactor>> getReactors(@Path("post_uid") String post_uid, @Query("page") int page, @Query("per_page") int per_page, @Query("unicode") String unicode);

    /**
     * Pages comments by a since cursor and a direction rather than by page number.
     */
    @GET("posts/{post_uid}/comments")
    Call<ArrayList<FeedComment>> getPostComments(@Path("post_uid") String post_uid, @Query("since") String since,
                                                 @Query("direction") String direction, @Query("per_page") int perPage);

    /**
     * Same path, sending only per_page.
     */
    @GET("posts/{post_uid}/comments")
    Call<ArrayList<FeedComment>> getPostComments(@Path("post_uid") String post_uid, @Query("per_page") int perPage);

    @GET("posts/{post_uid}")
    Call<FeedPost> getPost(@Path("post_uid") String postId);

    /**
     * DELETE with no body; the raw response is returned.
     */
    @DELETE("posts/{post_uid}")
    Call<ResponseBody> deletePost(@Path("post_uid") String postId);

    @DELETE("discussions/{id}")
    Call<ResponseBody> deleteDiscussion(@Path("id") String discussionId);

    @DELETE("comments/{comment_uid}")
    Call<ResponseBody> deleteComment(@Path("comment_uid") String commentId);

    /**
     * Null String fields are left out of the form body. poll_options[] is repeated per element,
     * and the int social is always sent.
     */
    @FormUrlEncoded
    @POST("posts")
    Call<FeedPost> createPost(@Field("postable_type") String postable_type, @Field("postable_id") String postable_id
            , @Field("type") String type, @Field("body") String body
            , @Field("image") String imageAsBase64EncodedStringOrTheImageUrlAsString
            , @Field("poll_options[]") ArrayList<String> poll_options, @Field("poll_description") String poll_description, @Field("social") int social);


    //comment on post
    @FormUrlEncoded
    @POST("comments")
    Call<FeedComment> createComment(@Field("commentable_type") String commentable_type, @Field("commentable_id") String commentable_id
            , @Field("body") String body);


    /**
     * The form body carries type, id and description; the reply is raw.
     */
    @FormUrlEncoded
    @POST("discussions")
    Call<ResponseBody> addDiscussion(@Field("discussionable_type") String discussionable_type
            , @Field("discussionable_id") String discussionable_id, @Field("description") String description);


    //end of feed apis here
    //bookmark start here

    //bookmark api
    @FormUrlEncoded
    @POST("bookmarks/bookmark")
    Call<ResponseBody> bookmark(@Field("bookmarkable_type") String bookmarkable_type, @Field("bookmarkable_uid") String bookmarkable_uid);

////unbookmark api

    @FormUrlEncoded
    @HTTP(path = "https://api.conference-app.example/api/bookmarks/unbookmark", method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteBookmark(@Field("bookmarkable_type") String bookmarkable_type, @Field("bookmarkable_uid") String bookmarkable_uid);

////bookmarks

    @GET("bookmarks")
    Call<List<AgendaSession>> getUserSessionsBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);

    /**
     * Each bookmark list method shares this path and query and differs only in its element type,
     * so bookmarkable_type has to match the type being deserialized.
     */
    @GET("bookmarks")
    Call<List<SpeakerV2>> getUserSpeakersBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);

    @GET("bookmarks")
    Call<List<Exhibitor>> getUserExhibitorsBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);


    @GET("bookmarks")
    Call<List<SponsorV2>> getUserSponsorsBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);


    @GET("bookmarks")
    Call<List<Partner>> getUserPartnersBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);


    @GET("bookmarks")
    Call<List<AttendeeV2>> getUserAttendeesBookmarks(@Query("bookmarkable_type") String bookmarkable_type, @Query("page") int page, @Query("per_page") int per_page, @Query("event_id") String event_id);



    /**
     * Same deleted path as getDeletedObjectIds, but scoped by session_id instead of event_id.
     */
    @GET("deleted/{deletedType}")
    Call<List<String>> getDeletedSessionSpeakersIds(@Path("deletedType") String deletedType, @Query("from_date") String date, @Query("session_id") String sessionId);

    /**
     * Scoped by the speaker_id query.
     */
    @GET("deleted/{deletedType}")
    Call<List<String>> getDeletedSpeakerSessionsIds(@Path("deletedType") String deletedType, @Query("from_date") String date, @Query("speaker_id") String sessionId);


    @GET("sponsors/{id}/links")
    Call<List<Link>> getSponsorLinks(@Path("id") String id);

    /**
     * Returns a single Link rather than a list.
     */
    @GET("sponsors/{id}/material")
    Call<Link> getsponsorMaterial(@Path("id") String id);

    /**
     * type narrows the resource list and is dropped when null.
     */
    @GET("exhibitors/{id}/resources")
    Call<List<Link>> getExhibitorResources(@Path("id") String id,@Query("type") String type, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * The email travels in the form body.
     */
    @FormUrlEncoded
    @POST("users/password_reset")
    Call<ResponseBody> forgetPassword(@Field("email") String email);

    /**
     * Here the email is a URL query parameter, so it is part of the request line.
     */
    @GET("users/find_email")
    Call<ResponseBody> FindEmail(@Query("email") String email);
}
