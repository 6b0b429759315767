/*
 * Pairs one question id with its answer text.
 */
package com.brilatec.android.whitelabeled.solvera.data.requests

import android.support.annotation.Keep

@Keep
data class AnswerRequest(
        var question_id: String,
        var answer: String)
