/*
 * Provides the RecyclerView delegate for speaker rows in a list that mixes note item types.
 * isForViewType picks the positions holding a NoteSpeaker, createViewHolder inflates the speaker
 * row and passes the delete callback to NoteSpeakerHolder, and onBindViewHolder fills in the name,
 * company and image and attaches a remove listener built from the holder and that speaker.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ids.ViewIds
import app.ui.widget.AdapterDelegate
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker
import android.support.v7.app.AppCompatActivity

class NoteSpeakerAdapter(activity: AppCompatActivity,
                            private val deleteClickListener: (NoteSpeaker) -> Unit) : AdapterDelegate<Any>() {

    private val inflater = activity.layoutInflater

    /**
     * Claims only rows whose item is a NoteSpeaker, so other delegates handle the remaining
     * positions.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        items as MutableList<*>
        return items[position] is NoteSpeaker
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        return NoteSpeakerHolder(inflater.inflate(R.layout.note_speaker_item, parent, false),deleteClickListener)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast throws if the items are not a list.
        items as MutableList<Any>
        // Any other holder type is left unbound.
        if (holder is NoteSpeakerHolder) {
            val model = items[position] as NoteSpeaker
            (holder.findCachedViewById(ViewIds.speakerName) as TextView).text = model.name
            (holder.findCachedViewById(ViewIds.company) as TextView).text = model.company
            // Binding the image on every bind means a recycled row shows the new speaker's image,
            // not the previous one.
            holder.imageLoader.displayImage(model.image_url, holder.findCachedViewById(ViewIds.speakerImage) as ImageView,holder.options)
            (holder.findCachedViewById(ViewIds.remove) as ImageView).setOnClickListener(NoteSpeakerRemoveListener(holder,model))
        }
    }
}
