/*
 * Dialog item handler that turns the chosen index into its label from options and matches that
 * label against the localized gallery and camera strings to pick a MediaPicker source. Both
 * choices set the picker to images and launch it from the fragment's activity.
 */
package app.onboarding.profile.complete

import android.content.DialogInterface
import app.media.picker.MediaPicker
import com.brilatec.android.elaraby.R

/**
 * Starts the picker the user chose: the gallery answers with request code 31, the camera captures
 * into the app's folder with request code 20; both come back to the fragment's onActivityResult.
 * The last option (cancel) only closes the dialog.
 */
class PictureOptionClickListener(
        private val fragment: CompleteProfileFragment,
        private val options: Array<CharSequence>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val picker = MediaPicker.getInstance()
        picker.mediaType = MediaPicker.MEDIA_TYPE_IMAGE
        // Matching is by text, not by position, so options must hold the same strings as
        // R.string.gallery and R.string.camera; any other label, the cancel one included,
        // dismisses the dialog.
        when (options[which]) {
            fragment.getString(R.string.gallery) -> {
                picker.sourceMode = MediaPicker.PICKER_MODE_GALLERY
                // requireActivity throws if the fragment is no longer attached.
                picker.launch(fragment.requireActivity())
            }
            fragment.getString(R.string.camera) -> {
                picker.sourceMode = MediaPicker.PICKER_MODE_CAMERA
                // Only the camera choice sets directoryName; in gallery mode the picker keeps
                // whatever directoryName it already had.
                picker.directoryName = fragment.getString(R.string.app_name)
                picker.launch(fragment.requireActivity())
            }
            else -> dialog.dismiss()
        }
    }
}
