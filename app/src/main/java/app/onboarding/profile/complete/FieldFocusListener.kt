/*
 * Focus listener that calls the fragment's updateCompletionProgress each time a field loses focus;
 * gaining focus does nothing.
 */
package app.onboarding.profile.complete

import android.view.View
import io.reactivex.Observable

/**
 * Recomputes the profile strength when the user leaves a field.
 */
class FieldFocusListener(
        private val fragment: CompleteProfileFragment,
        @Suppress("UNUSED_PARAMETER") validations: List<Observable<CharSequence>>
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            fragment.updateCompletionProgress()
        }
    }
}
