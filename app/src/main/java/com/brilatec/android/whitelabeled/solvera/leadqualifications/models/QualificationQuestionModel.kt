package com.brilatec.android.whitelabeled.solvera.leadqualifications.models

import java.io.Serializable

/**
 * A lead-qualification question as the screens show it. answer holds the chosen option(s), several
 * options joined by commas, and is rewritten as the user answers.
 */
data class QualificationQuestionModel(
        val id: String,
        val description: String,
        val prompt: String,
        var answer: String,
        val options: List<String>?,
        val type: String,
        val widget: String,
        val weight: Int,
        val questionableType: String
) : Serializable
