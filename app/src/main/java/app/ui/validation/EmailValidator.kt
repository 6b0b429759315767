/*
 * Matches the whole string against Android's EMAIL_ADDRESS pattern, and an empty string fails
 * before matching.
 */
package app.ui.validation

import android.util.Patterns

/** Checks one email address (no surrounding spaces allowed). */
object EmailValidator {

    fun isValid(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
