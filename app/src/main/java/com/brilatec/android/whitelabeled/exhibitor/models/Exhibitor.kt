/*
 * Describes one exhibitor as a data record: identity, name, industry, logo and cover, booth and
 * location, contact details, tags and a weight. isPromoted defaults to false when it is not given.
 */
package com.brilatec.android.whitelabeled.exhibitor.models

import android.support.annotation.Keep

@Keep
data class Exhibitor(
    val id: String,
    val name: String,
    val industry: String,
    val logo: String,
    val cover: String,
    val booth: String,
    val country: String,
    val city: String,
    val navigation: String,
    val about: String,
    val website: String,
    val email: String,
    val phone: String,
    val address: String,
    val tags: List<String>,
    val weight: Float,
    val isPromoted: Boolean = false
)
