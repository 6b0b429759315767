/*
 * Describes one profile field: label, optional hint, type, and a required flag that defaults to
 * false.
 */
package com.brilatec.android.onboarding.profile.models

import android.support.annotation.Keep

@Keep
data class ProfileField(
    var label: String,
    var hint: String?,
    var type: String,
    var required: Boolean = false
)
