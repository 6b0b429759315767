/*
 * Shows NoteSession rows in a list that mixes item types. The delegate claims positions that hold
 * a NoteSession and inflates the session row for them. On bind, it shows the session name and
 * gives the remove icon a listener built from the holder and the model. Each holder it creates
 * also receives the delete callback given at construction.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ids.ViewIds
import app.ui.widget.AdapterDelegate
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession
import android.support.v7.app.AppCompatActivity

class NoteSessionAdapter(activity: AppCompatActivity,
                            private val deleteClickListener: (NoteSession) -> Unit) : AdapterDelegate<Any>() {

    private val inflater = activity.layoutInflater

    /**
     * Items are cast to a list, and a position is claimed only when its element is a NoteSession,
     * so other element types are left to other delegates.
     */
    override fun isForViewType(items: Any, position: Int): Boolean {
        items as MutableList<*>
        return items[position] is NoteSession
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NoteSessionHolder(inflater.inflate(R.layout.note_session_item, parent, false),deleteClickListener)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        items as MutableList<Any>
        if (holder is NoteSessionHolder) {
            val model = items[position] as NoteSession
            (holder.findCachedViewById(ViewIds.sessionName) as TextView).text = model.name
            (holder.findCachedViewById(ViewIds.remove) as ImageView).setOnClickListener(NoteSessionRemoveListener(holder,model))
        }
    }
}
