/*
 * Holds an avatar's large and small variants as nullable strings.
 */
package com.brilatec.android.whitelabeled.exhibitor.entities

import android.support.annotation.Keep

@Keep
data class Avatar(
    val large: String?,
    val small: String?
)
