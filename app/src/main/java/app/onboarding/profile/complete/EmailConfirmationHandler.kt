/*
 * Connects EmailConfirmationPopup's OK button to CompleteProfileFragment.goToNextStep and keeps no
 * state of its own.
 */
package app.onboarding.profile.complete

/** Once the user has read the email confirmation, the onboarding moves to its next step. */
class EmailConfirmationHandler(private val fragment: CompleteProfileFragment) : EmailConfirmationPopup.Listener {

    override fun onConfirmed() {
        fragment.goToNextStep()
    }
}
