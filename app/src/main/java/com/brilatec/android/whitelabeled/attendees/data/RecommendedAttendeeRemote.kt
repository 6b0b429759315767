/*
 * Represents a recommended attendee deserialized by Gson using the JSON keys in its annotations,
 * and converts it into the app's Attendee model.
 */
package com.brilatec.android.whitelabeled.attendees.data

import android.support.annotation.Keep
import app.attendee.model2.Attendee
import com.brilatec.android.core.models.BrilatecImage
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendedAttendeeRemote(
        @SerializedName("id") val attendeeId: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("full_name") val fullName: String,
        val title: String,
        val company: String,
        val avatar: BrilatecImage,
        @SerializedName("is_allowing_messaging") val isMessagingAllowed: Boolean = false,
        val score: Double = 0.0

) {
    /**
     * Only the large avatar image is passed on; the fields this payload lacks get empty strings,
     * false and empty lists, while the score and messaging flag pass through unchanged.
     */
    fun toAttendee() = Attendee(attendeeId, userId, "",
            fullName, title, company, "", avatar.large,
            "", "", "", false, isMessagingAllowed,
            score, emptyList(), emptyList()
    )
}
