/*
 * Sends any click to the fragment's showPictureOptions; the clicked view is not used.
 */
package app.onboarding.profile.complete

import android.view.View

/** The profile picture button offers gallery, camera or cancel. */
class PictureClickListener(private val fragment: CompleteProfileFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.showPictureOptions()
    }
}
