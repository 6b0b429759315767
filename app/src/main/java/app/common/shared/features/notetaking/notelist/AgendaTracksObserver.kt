/*
 * Replaces the contents of the fragment's track list in place with each emitted list, so holders
 * of that list see the change.
 */
package app.common.shared.features.notetaking.notelist

import android.arch.lifecycle.Observer

import com.brilatec.android.whitelabeled.data.AgendaTrack
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListFragment

/**
 * Keeps the event's tracks on the list screen.
 */
class AgendaTracksObserver(private val fragment: NoteListFragment) : Observer<List<AgendaTrack>> {

    override fun onChanged(tracks: List<AgendaTrack>?) {
        fragment.agendaTracks.clear()
        // A null emission leaves the list empty.
        tracks?.let { fragment.agendaTracks.addAll(it) }
    }
}
