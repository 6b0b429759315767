/*
 * Value record for one exhibitor resource link, kept through shrinking by @Keep.
 */
package com.brilatec.android.whitelabeled.exhibitor.models

import android.support.annotation.Keep

@Keep
data class ExhibitorResource(val id: String, val title: String, val icon: String, val url: String)
