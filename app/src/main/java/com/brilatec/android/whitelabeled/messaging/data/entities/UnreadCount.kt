package com.brilatec.android.whitelabeled.messaging.data.entities

import android.support.annotation.Keep

/**
 * Body of GET messages/unreadCount: messages sent to the caller that they have not read yet.
 */
@Keep
data class UnreadCount(
        val unreadCount: Int
)
