/*
 * Carries an event id, code, integer rate, notes and followup actions for saving a lead; @Keep
 * keeps the class through code shrinking.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class SaveLeadRequest(val event_id: String,
                           val code: String,
                           val rate: Int,
                           val notes: String,
                           val followups: FollowupsActions)
