/*
 * Handles a tap on a track's checkbox: checking one unchecks the previously checked box, the
 * adapter's per-track map records the new state, and the adapter gets the track's id, or an empty
 * id when the tap unchecked it.
 */
package app.agenda.track.selection

import android.view.View
import android.widget.CheckBox
import com.brilatec.android.whitelabeled.data.AgendaTrack

class AgendaTrackClickListener(private val adapter: AgendaTrackAdapter, private val agendaTrack: AgendaTrack) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentlyCheckbox:CheckBox = view as CheckBox
        // The checkbox's tag must hold its list position as an Int, or this cast throws.
        val clickedPos = currentlyCheckbox.tag as Int

        if (currentlyCheckbox.isChecked) {
            if (adapter.selectedCheckBox != null) {
                adapter.selectedCheckBox!!.isChecked = false
                // This reads the adapter's clickedPos before it is overwritten below, so it clears
                // the entry of the previously checked track.
                adapter.isTrackSelected[adapter.items[adapter.clickedPos].id] = false
            }

            adapter.selectedCheckBox = currentlyCheckbox
            adapter.clickedPos = clickedPos
        } else
            adapter.selectedCheckBox = null

        adapter.isTrackSelected[adapter.items[clickedPos].id] = currentlyCheckbox.isChecked

        /* Check if click resulted in checkbox being selected or deselected (user clicked the same item twice) */
        val selected:Boolean = adapter.isTrackSelected[adapter.items[clickedPos].id]!!
        if(selected)
            adapter.onTrackSelected(agendaTrack.id)
        else
            adapter.onTrackSelected("")

    }
}
