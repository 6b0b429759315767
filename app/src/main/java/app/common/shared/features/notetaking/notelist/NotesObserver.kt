/*
 * Copies each emitted note list into the fragment's own list and redraws the RecyclerView. It also
 * stops the refresh spinner and switches between the list and the empty view.
 */
package app.common.shared.features.notetaking.notelist

import android.arch.lifecycle.Observer
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListFragment

/**
 * Shows the loaded notes in the list, or the empty view when there are none, and ends the
 * refresh spinner.
 */
class NotesObserver(private val fragment: NoteListFragment) : Observer<List<FullNoteModel>> {

    override fun onChanged(loaded: List<FullNoteModel>?) {
        // With no view yet, or none any more, the emission is dropped and the fragment's notes
        // stay as they were.
        val view = fragment.view ?: return
        fragment.notes.clear()
        // A null emission counts as no notes and shows the empty view.
        loaded?.let { fragment.notes.addAll(it) }
        val list = view.findViewById<RecyclerView>(R.id.noteListingRV)
        list.adapter?.notifyDataSetChanged()
        view.findViewById<SwipeRefreshLayout>(R.id.noteListingSwipeRefresh).isRefreshing = false
        if (fragment.notes.isEmpty()) {
            fragment.showEmptyView()
        } else {
            list.visibility = View.VISIBLE
            view.findViewById<View>(R.id.noteEmptyView).visibility = View.GONE
        }
    }
}
