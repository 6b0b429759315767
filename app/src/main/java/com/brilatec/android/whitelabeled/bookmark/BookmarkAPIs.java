/*
 * Retrofit bookmark endpoints; add and remove send the item's uid and type as form fields, while
 * the check sends them in the URL.
 */
package com.brilatec.android.whitelabeled.bookmark;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Bookmark calls wrapped in Result, so network failures arrive as values instead of stream errors.
 */
public interface BookmarkAPIs {

    @FormUrlEncoded
    @POST("bookmarks/bookmark")
    Single<Result<Object>> bookmark(@Field("bookmarkable_uid") String uid, @Field("bookmarkable_type") String type);

    /**
     * The body is parsed as a Boolean.
     */
    @GET("bookmarks/{bookmarkable_uid}")
    Single<Result<Boolean>> isBookmarked(@Path("bookmarkable_uid") String uid, @Query("bookmarkable_type") String type);

    /**
     * hasBody is true because Retrofit only allows form fields on a method with a body; the
     * absolute path ignores the client's base URL.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "https://backend.example/api/bookmarks/unbookmark", hasBody = true)
    Single<Result<Object>> unBookmark(@Field("bookmarkable_uid") String uid, @Field("bookmarkable_type") String type);

}
