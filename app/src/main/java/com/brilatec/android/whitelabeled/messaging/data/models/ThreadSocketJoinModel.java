/*
 * An immutable value built once when the thread screen opens. threadId is null for a new
 * conversation, and participants always carries both ids, with the logged-in user's id first.
 */
package com.brilatec.android.whitelabeled.messaging.data.models;

import android.support.annotation.Keep;

import java.util.List;

/**
 * What the thread screen sends when it joins a conversation on the socket: the thread id when it
 * is known, else the participants (the server then finds or opens their thread), plus the event
 * and the joining user.
 */
@Keep
public final class ThreadSocketJoinModel {

    public final String threadId;
    public final List<String> participants;
    public final String eventId;
    public final String userId;

    public ThreadSocketJoinModel(String threadId, List<String> participants, String eventId, String userId) {
        this.threadId = threadId;
        this.participants = participants;
        this.eventId = eventId;
        this.userId = userId;
    }
}
