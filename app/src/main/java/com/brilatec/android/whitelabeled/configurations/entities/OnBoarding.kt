/*
 * Holds onboarding settings read from JSON: whether the complete-profile and skills-and-interests
 * steps are enabled or skippable, plus the profile fields.
 */
package com.brilatec.android.whitelabeled.configurations.entities

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both steps default to enabled and not skippable; completeProfileFields has no default.
 */
@Keep
data class OnBoarding(
        @SerializedName("complete_profile_enabled") var completeProfileEnabled: Boolean = true,
        @SerializedName("complete_profile_skippable") var completeProfileSkippable: Boolean = false,
        @SerializedName("complete_profile_fields") var completeProfileFields: List<ProfileField>,
        @SerializedName("skills_and_interests_enabled") var skillsAndInterestsEnabled: Boolean = true,
        @SerializedName("skills_and_interests_skippable") var skillsAndInterestsSkippable: Boolean = false

)
