/*
 * Holds one exhibitor member's identity, event and user links, and display fields; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.brilatec.android.whitelabeled.exhibitor.models

import android.support.annotation.Keep

@Keep
data class ExhibitorMember(
        val id: String,
        val eventId: String,
        val userId: String,
        val fullName: String,
        val title: String,
        val companyName: String,
        val avatar: String)
