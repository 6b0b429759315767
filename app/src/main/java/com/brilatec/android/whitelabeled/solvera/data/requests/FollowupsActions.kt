/*
 * Holds four independent yes/no follow-up flags. EditLeadRequest nests one instance under its
 * followups property.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class FollowupsActions(
        val make_a_call: Boolean,
        val schedule_a_demo: Boolean,
        val schedule_a_meeting: Boolean,
        val send_product_information: Boolean
)
