/*
 * Wraps a list of AnswerRequest question and answer pairs under a single answers property.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class QualificationAnswersRequest(
        var answers : List<AnswerRequest>
)
