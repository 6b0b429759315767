package com.brilatec.android.core.widget

/**
 * What ErrorStatesView shows: the general error, no internet, a timeout, or a message and icon of
 * the caller's own.
 */
sealed class ErrorType {
    object General : ErrorType()
    object NoInternet : ErrorType()
    object Timeout : ErrorType()
    class Custom(@JvmField val message: String?, @JvmField val iconRes: Int) : ErrorType()
}
