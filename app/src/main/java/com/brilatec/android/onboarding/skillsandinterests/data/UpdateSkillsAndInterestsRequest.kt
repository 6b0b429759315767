/*
 * Wraps a mutable list of strings as one items value.
 */
package com.brilatec.android.onboarding.skillsandinterests.data

import android.support.annotation.Keep

@Keep
data class UpdateSkillsAndInterestsRequest(val items : MutableList<String>)
