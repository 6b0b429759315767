/*
 * Plain id and name pair, shaped like SkillAndInterestEntity in the data package.
 */
package com.brilatec.android.onboarding.skillsandinterests.usecases

import android.support.annotation.Keep

@Keep
data class SkillAndInterest(val id: String, val name: String)
