/*
 * Holds one membership record read from JSON. Each property is bound by @SerializedName to a
 * snake_case key, so the Kotlin names can differ from the key names.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities

import android.support.annotation.Keep
import com.brilatec.android.whitelabeled.data.Avatar
import com.google.gson.annotations.SerializedName

@Keep
data class MembershipEntity(@SerializedName("id") val id: String,
                            @SerializedName("event_uid") val eventId: String,
                            @SerializedName("user_uid") val userId: String,
                            @SerializedName("full_name") val userFullName: String,
                            @SerializedName("title") val userTitle: String?,
                            @SerializedName("avatar") val userAvatar: Avatar,
                            @SerializedName("membershipable_id") val membershipId: String,
                            @SerializedName("company_name") val membershipCompany: String?,
                            @SerializedName("role") val membershipRole: String)
