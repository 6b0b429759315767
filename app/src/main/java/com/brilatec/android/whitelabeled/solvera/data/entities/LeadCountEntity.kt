/*
 * Holds two lead counts that Gson maps from the JSON keys my_leads and all_leads.
 */
package com.brilatec.android.whitelabeled.solvera.data.entities

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LeadCountEntity(
    @SerializedName("my_leads") val myLeadsCount: Int,
    @SerializedName("all_leads") val allLeadsCount: Int
)
