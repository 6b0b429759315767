/*
 * Carries a lead's rating, notes and nested follow-up flags together.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class EditLeadRequest(
        val rate: Int,
        val notes: String,
        val followups: FollowupsActions
)
