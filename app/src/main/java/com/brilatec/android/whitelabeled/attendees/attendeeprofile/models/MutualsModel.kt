package com.brilatec.android.whitelabeled.attendees.attendeeprofile.models

import app.attendee.model2.AttendeeMutualSession
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel

/**
 * What the viewer has in common with the attendee: interests, skills (marked mutual) and agenda
 * sessions. shared is false when the viewer is not an attendee of the event, so nothing could be
 * compared and the lists are empty.
 */
data class MutualsModel(
        val shared: Boolean,
        val interests: ArrayList<SkillAndInterestModel>,
        val skills: ArrayList<SkillAndInterestModel>,
        val sessions: ArrayList<AttendeeMutualSession>
)
