/*
 * Holds one message as an immutable value: its sender, receivers, readers, text, send time, thread
 * and event.
 */
package com.brilatec.android.whitelabeled.messaging.data.entities

import android.support.annotation.Keep

@Keep
data class Message(
        val eventId: String,
        val id: String,
        val readBy: List<String>,
        val receiversIds: List<String>,
        val senderId: String,
        val sentAt: String,
        val text: String,
        val threadId: String
)
