package com.brilatec.android.onboarding.profile.models

import android.support.annotation.Keep
import com.brilatec.android.core.models.BrilatecImage

/**
 * The user's profile as GET/PUT users/{id} returns it. Kept so the field names still match the
 * response keys after shrinking; the email is changed in place when the user edits it.
 */
@Keep
data class UserProfile(
        val id: String,
        val username: String,
        var email: String,
        val full_name: String,
        val title: String,
        val company: String,
        val phone: String,
        val country: String,
        val gender: String,
        val biography: String,
        val born_at: String,
        val avatar: BrilatecImage
)
