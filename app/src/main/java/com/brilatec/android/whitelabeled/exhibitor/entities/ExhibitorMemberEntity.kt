/*
 * Plain record of one exhibitor member: ids, name, title, company and a required, non-null Avatar.
 */
package com.brilatec.android.whitelabeled.exhibitor.entities

import android.support.annotation.Keep

@Keep
data class ExhibitorMemberEntity(
    val id: String,
    val event_uid: String,
    val user_uid: String,
    val full_name: String,
    val title: String,
    val company_name: String,
    val avatar: Avatar
)
