package com.brilatec.android.onboarding.skillsandinterests.data

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest

/** The entities of an api answer as domain items, in the same order. */
fun List<SkillAndInterestEntity>.toSkillAndInterestPojos(): List<SkillAndInterest> =
        map { SkillAndInterest(it.id, it.name) }
