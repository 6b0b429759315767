/*
 * Holds an attendee record as it arrives from the server, with Gson filling each property from the
 * JSON key named in its SerializedName annotation, or from the property name where none is given.
 * The only behaviour is toAttendee, which builds the app's Attendee model from this record.
 * Interests and skills are converted with toSkillAndInterestPojos.
 */
package com.brilatec.android.whitelabeled.attendees.data

import android.support.annotation.Keep
import app.attendee.model2.Attendee
import com.brilatec.android.onboarding.skillsandinterests.data.toSkillAndInterestPojos
import com.brilatec.android.core.models.BrilatecImage
import com.brilatec.android.onboarding.skillsandinterests.data.SkillAndInterestEntity
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Gson matches
 * JSON keys to fields by reflection, so renamed fields would no longer match their keys.
 */
@Keep
data class AttendeeRemote constructor(
    @SerializedName("attendee_id")
    val attendeeId: String,
    @SerializedName("user_id")
    val userId: String,
    val username: String,
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("full_name")
    val fullName: String,
    val title: String,
    val company: String,
    val biography: String,
    val nationality: String,
    val country: String,
    val city: String,
    val gender: String,
    @SerializedName("born_at")
    val bornAt: String,
    val cover: BrilatecImage,
    val avatar: BrilatecImage,
    @SerializedName("website_url")
    val website: String,
    @SerializedName("facebook_url")
    val facebook: String,
    @SerializedName("linkedin_url")
    val linkedin: String,
    @SerializedName("twitter_username")
    val twitter: String,
    val status: String,
    val weight: String,
    @SerializedName("is_bookmarked")
    val isBookmarked: Boolean = false,
    @SerializedName("is_allowing_messaging")
    val isMessagingAllowed: Boolean = false,
    val score: Double = 0.0,
    val interests: List<SkillAndInterestEntity>,
    val skills: List<SkillAndInterestEntity>
) {

    /**
     * Arguments are positional, so their order must match Attendee's constructor. Only the large
     * avatar is passed, and fields such as email, cover, location, status and weight are not
     * carried into Attendee.
     */
    fun toAttendee() = Attendee(
        attendeeId,
        userId,
        username, fullName, title, company, biography,
        avatar.large, facebook, linkedin, twitter, isBookmarked, isMessagingAllowed, score,
        interests.toSkillAndInterestPojos(),
        skills.toSkillAndInterestPojos()
    )
}
