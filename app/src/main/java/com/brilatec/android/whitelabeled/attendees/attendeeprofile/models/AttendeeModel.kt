package com.brilatec.android.whitelabeled.attendees.attendeeprofile.models

import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel

/**
 * Another attendee as their profile screen shows them: header, about text, match score (0 when
 * unknown), bookmark state, the actions offered and their own skills and interests.
 */
data class AttendeeModel(
        val attendeeId: String,
        val userId: String,
        val userName: String,
        val displayName: String,
        val title: String,
        val company: String,
        val about: String,
        val pictureUrl: String,
        val profileScore: Double,
        val isBookmarked: Boolean,
        val actions: List<ActionType>,
        val interests: List<SkillAndInterestModel>,
        val skills: List<SkillAndInterestModel>
) {
    /** The name a feed mention uses: the username, or the display name without spaces. */
    fun mentionName(): String = if (userName.isNotBlank()) userName else displayName.replace(" ", "")
}
