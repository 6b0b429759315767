/*
 * Holds a message with its participant list and a user id and token, where the local id, readers,
 * receivers, thread and token may be null.
 */
package com.brilatec.android.whitelabeled.messaging.data.entities

import android.support.annotation.Keep

@Keep
data class MessageEntity(
        val eventId: String,
        val id: String,
        val localId: String?,
        val participants: List<String>,
        val readBy: List<String>?,
        val receiversIds: List<String>?,
        val senderId: String,
        val sentAt: String,
        val text: String,
        val threadId: String?,
        val userId: String,
        val userToken: String?
)
