/*
 * Immutable id and name pair for one skill or interest entry.
 */
package com.brilatec.android.onboarding.skillsandinterests.data

import android.support.annotation.Keep

@Keep
data class SkillAndInterestEntity(val id: String, val name: String)
