/*
 * Gson model of one shared agenda session, turned into the app's session model by
 * toAttendeeSession.
 */
package com.brilatec.android.whitelabeled.attendees.data

import android.support.annotation.Keep
import app.attendee.model2.AttendeeMutualSession
import com.google.gson.annotations.SerializedName

@Keep
data class AttendeeMutualSessionRemote(
        val id: String,
        val name: String,
        val description: String,
        val location: String,
        @SerializedName("start_date")
        val startDate: String,
        @SerializedName("end_date")
        val endDate: String,
        val tracks: List<Track>
) {
    data class Track(
           var id: String,
           var name: String,
           @SerializedName("color_code")
           var color: String
    )
    /**
     * Only the first track's colour code is kept, and a session with no tracks gets an empty
     * string; the description and any other tracks are dropped.
     */
    fun toAttendeeSession() : AttendeeMutualSession = AttendeeMutualSession(
        id, name, location, startDate, endDate, if (tracks.isNotEmpty()) tracks.first().color else ""
    )
}
