/*
 * Holds one lead's contact and profile fields as Strings; the property names match the snake_case
 * JSON keys, so Gson maps them without SerializedName, and @Keep preserves those names.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities

import android.support.annotation.Keep

@Keep
data class LeadProfile(
    val id: String,
    val code: String,
    val event_uid: String,
    val first_name: String,
    val last_name: String,
    val title: String,
    val company: String,
    val department: String,
    val email: String,
    val image_url: String,
    val phone: String,
    val mobile: String,
    val country: String,
    val city: String,
    val linkedin: String,
    val facebook: String
)
