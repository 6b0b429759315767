/*
 * Holds one image as two string references, a large one and a small one.
 */
package com.brilatec.android.core.models

import android.support.annotation.Keep

@Keep
data class BrilatecImage(
        val large: String,
        val small: String
)
