/*
 * Holds a note row's view together with the two callbacks the adapter invokes: onItemClicked,
 * which may be null, and onAction, which gets a string along with the note.
 */
package app.notes.list

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View

import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel

/**
 * Row of a note in the list; the adapter binds it and calls back on a tap or an action.
 */
class NoteViewHolder(view: View,
                     val onItemClicked: ((FullNoteModel) -> Unit)?,
                     val onAction: (String, FullNoteModel) -> Unit) : RecyclerView.ViewHolder(view) {

    val containerView: View = view

    /**
     * Starts null until the code that binds the row sets it.
     */
    var newFont: Typeface? = null
}
