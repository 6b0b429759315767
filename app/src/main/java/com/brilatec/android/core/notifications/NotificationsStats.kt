/*
 * Holds notification counts, with Gson mapping the JSON keys unread and recent onto these
 * properties.
 */
package com.brilatec.android.core.notifications

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationsStats (
    @SerializedName("unread") val unreadCount: Int,
    @SerializedName("recent") val recentCount: Int
)
