/*
 * Holds a user's profile fields for a request. Gson writes fullName and bornAt under snake_case
 * keys, and @Keep keeps the class intact during code shrinking.
 */
package com.brilatec.android.onboarding.profile.data

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserObjectRequest(
        var username: String?,
        var email: String?,
        @SerializedName("full_name") var fullName: String?,
        var biography: String?,
        var avatar: String?,
        var cover: String?,
        @SerializedName("born_at") var bornAt: String?,
        var gender: String?,
        var country: String?,
        var company: String?,
        var phone: String?,
        var title: String?,
        var tags: String?,
        val city: String?
)
