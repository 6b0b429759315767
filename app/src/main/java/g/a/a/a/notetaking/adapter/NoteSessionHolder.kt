/*
 * Holds a session row's views, looking each id up once and keeping it in viewCache.
 * NoteSessionRemoveListener ties one session to the holder's remove callback.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import com.brilatec.android.whitelabeled.notetaking.model.NoteSession

/**
 * Row of a session linked to a note, with a button that removes the link.
 */
class NoteSessionHolder(itemView: View, val deleteClickListener: (NoteSession) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = HashMap<Int, View?>()

    /**
     * The first call for an id runs findViewById and later calls reuse the result. getOrPut treats
     * a stored null as missing, so an id not found is searched again each time.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { itemView.findViewById(id) }
}

class NoteSessionRemoveListener(private val holder: NoteSessionHolder, private val session: NoteSession) : View.OnClickListener {

    override fun onClick(view: View) {
        // The session is fixed when the listener is made, so each bind needs a new listener.
        holder.deleteClickListener(session)
    }
}
