/*
 * Gathers the event id, keyword, rate filters, type, subject and email list that describe one
 * leads export.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class ExportLeadsRequest(
        val event_id: String,
        val keyword: String,
        val rates: List<Int>,
        val type: String,
        val subject: String,
        val emails: List<String>
)
