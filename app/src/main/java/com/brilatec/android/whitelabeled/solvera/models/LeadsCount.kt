/*
 * Mutable pair of lead totals, both starting at zero.
 */
package com.brilatec.android.whitelabeled.solvera.models

import android.support.annotation.Keep

@Keep
data class LeadsCount(
        var myLeadsCount: Int = 0,
        var allLeadsCount: Int = 0)
