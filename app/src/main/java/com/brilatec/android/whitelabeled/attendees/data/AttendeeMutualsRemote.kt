/*
 * Gson model of what two attendees share: interests, skills and agenda sessions, each read from
 * its own JSON key.
 */
package com.brilatec.android.whitelabeled.attendees.data

import android.support.annotation.Keep
import com.brilatec.android.onboarding.skillsandinterests.data.SkillAndInterestEntity
import com.google.gson.annotations.SerializedName

@Keep
data class AttendeeMutualsRemote(
        @SerializedName("interests")
        val interests: List<SkillAndInterestEntity>,
        @SerializedName("skills")
        val skills: List<SkillAndInterestEntity>,
        @SerializedName("agenda_sessions")
        val sessions: List<AttendeeMutualSessionRemote>
)
