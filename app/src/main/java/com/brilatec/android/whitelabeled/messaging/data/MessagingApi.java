/*
 * Declares the Retrofit endpoints for message threads, unread counts and the messages of one
 * thread. Each call returns an RxJava Single of the raw Response, so callers can check the status
 * as well as the body.
 */
package com.brilatec.android.whitelabeled.messaging.data;

import com.brilatec.android.whitelabeled.messaging.data.entities.MessageEntity;
import com.brilatec.android.whitelabeled.messaging.data.entities.ThreadEntity;
import com.brilatec.android.whitelabeled.messaging.data.entities.UnreadCount;

import java.util.List;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessagingApi {

    @GET("threads")
     Single<Response<List<ThreadEntity>>> getThreads(
            @Query("eventId") String eventId,
            @Query("page") int pageNo);


    @GET("messages/unreadCount")
     Single<Response<UnreadCount>> getMessagesUnreadCount(
            @Query("eventId") String eventId
    );

    @GET("messages")
     Single<Response<List<MessageEntity>>> getThreadMessages(
            @Query("threadId") String threadId,
            @Query("participants[]") String[] participants,
            @Query("messageId") String messageId,
            @Query("eventId") String eventId
    );
}
