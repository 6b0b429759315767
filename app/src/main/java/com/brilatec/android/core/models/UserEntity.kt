/*
 * Carries a user's profile as thirteen non-null string fields.
 */
package com.brilatec.android.core.models

import android.support.annotation.Keep

/**
 * Keep shields this class and its fields from removal or renaming by code shrinking.
 */
@Keep
data class UserEntity(
        val id: String,
        val email: String,
        val username: String,
        val displayName: String,
        val title: String,
        val biography: String,
        val company: String,
        val city: String,
        val country: String,
        val gender: String,
        val bornAt: String,
        val avatar: String,
        val cover: String)
