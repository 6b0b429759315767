package com.brilatec.android.whitelabeled.messaging.data.entities

import android.support.annotation.Keep

/**
 * A conversation as GET threads returns it: lastMessage is null for a thread with no messages yet,
 * and profiles lists the other participants (not the caller).
 */
@Keep
data class ThreadEntity(
        val id: String,
        val eventId: String,
        val participants: List<String>,
        val lastMessage: MessageEntity?,
        val unreadCount: Int,
        val profiles: List<ThreadProfile>?,
        val createdAt: String?,
        val updatedAt: String?
)

/**
 * One other participant of a thread, as shown in the list row.
 */
@Keep
data class ThreadProfile(
        val id: String,
        val name: String?,
        val image: String?
)
