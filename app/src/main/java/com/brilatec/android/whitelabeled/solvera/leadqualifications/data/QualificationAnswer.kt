/*
 * Holds one answer option of a qualification question, tied to it by question_id; Serializable
 * permits Java serialization, and @Keep survives shrinking.
 */
package com.brilatec.android.whitelabeled.solvera.leadqualifications.data

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class QualificationAnswer(val created_at: String,
                               val deleted_at: Any,
                               val description: String,
                               val id: String,
                               val prompt: String,
                               val question_id: String,
                               val question_type: String
) : Serializable
