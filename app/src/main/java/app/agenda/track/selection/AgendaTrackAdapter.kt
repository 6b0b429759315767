/*
 * Holds the checked state per track id in isTrackSelected, filled once from selectedTrackId. Each
 * bind sets the box from that map, remembers a box shown checked, and gives the row a listener
 * holding this adapter and its track; onTrackSelected passes an id on to the callback.
 */
package app.agenda.track.selection

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.CheckBox
import com.brilatec.android.whitelabeled.data.AgendaTrack

/**
 * Single-choice list of an event's tracks, one checkbox a row. AgendaTrackClickListener keeps at
 * most one box checked and reports the chosen track id, or "" when the checked track is unchecked.
 */
class AgendaTrackAdapter(val items: List<AgendaTrack>, selectedTrackId: String?, private val trackSelected: (String) -> Unit) :
    RecyclerView.Adapter<AgendaTrackAdapter.TrackHolder>() {

    var selectedCheckBox: CheckBox? = null
    var clickedPos: Int = 0
    val isTrackSelected: MutableMap<String, Boolean> = HashMap()

    /**
     * Example: ids a, b, c with selectedTrackId "b" give a=false, b=true, c=false and clickedPos
     * 1; a null or unmatched id leaves every entry false and clickedPos at 0.
     */
    init {
        items.forEachIndexed { position, track ->
            isTrackSelected[track.id] = track.id == selectedTrackId
            if (track.id == selectedTrackId) clickedPos = position
        }
    }

    fun onTrackSelected(trackId: String) = trackSelected(trackId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackHolder = TrackHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: TrackHolder, position: Int) {
        val track = items[position]
        holder.checkBox.text = track.name
        holder.checkBox.tag = position
        holder.checkBox.isChecked = isTrackSelected[track.id] == true
        if (holder.checkBox.isChecked) selectedCheckBox = holder.checkBox
        holder.checkBox.setOnClickListener(AgendaTrackClickListener(this, track))
    }

    override fun getItemCount(): Int = items.size

    class TrackHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
