/*
 * Rx consumer that ignores the text it receives and calls the fragment's updateSubmitState on
 * every emission.
 */
package app.onboarding.profile.complete

import io.reactivex.functions.Consumer

/**
 * Any text change in a required field re-checks whether the form can be submitted.
 */
class ValidationConsumer(private val fragment: CompleteProfileFragment) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        fragment.updateSubmitState()
    }
}
