/*
 * Handles the confirming button for one note. Which button fired is not checked, so it must only
 * be set on the delete button.
 */
package app.common.shared.features.notetaking.notelist

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface

import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListFragment
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListViewModel

/**
 * "Delete" of the list's confirmation dialog: deletes the note and closes the dialog.
 */
class DeleteNoteClickListener(private val fragment: NoteListFragment, private val note: FullNoteModel) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Looks up the fragment's existing NoteListViewModel instead of making a separate one.
        ViewModelProviders.of(fragment).get(NoteListViewModel::class.java).deleteNote(note)
        dialog.dismiss()
    }
}
