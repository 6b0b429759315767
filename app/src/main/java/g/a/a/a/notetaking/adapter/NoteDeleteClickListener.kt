/*
 * Serves as the delete action handed to image rows. Called with an image, it shows a confirmation
 * dialog on the note details activity. Only the positive button passes the image on to
 * NoteImageClickHandler; the negative button just closes the dialog.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.app.AlertDialog

import com.brilatec.android.whitelabeled.notetaking.model.NoteImage
import com.brilatec.android.whitelabeled.notetaking.notedetails.DismissClickListener
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity

import unnamed.NoteImageClickHandler

/**
 * Asks before an image is taken out of the note; on "Delete" the note details screen removes it.
 */
class NoteDeleteClickListener(private val activity: NoteDetailsActivity) : (NoteImage) -> Unit {

    override fun invoke(image: NoteImage) {
        AlertDialog.Builder(activity).apply {
            setTitle("Delete Image")
            setMessage("Are you sure you want to delete this image?")
            setPositiveButton("Delete") { dialog, _ ->
                NoteImageClickHandler(0, activity).invoke(image)
                // The dialog closes only after the handler has returned.
                dialog.dismiss()
            }
            setNegativeButton("Cancel", DismissClickListener)
        }.show()
    }
}
