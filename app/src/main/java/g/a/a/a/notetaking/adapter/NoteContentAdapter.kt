/*
 * Routes every row through four delegates. A row's view type is the index of the first delegate
 * that accepts its item, and that index later picks the delegate that creates and binds the
 * holder. The adapter reads the caller's contents list directly, so changes to that list need the
 * usual notify calls. Selection changes in text rows reach textFocusListener through
 * selectionListener.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import app.main.listener.SelectionChangedListener
import app.ui.widget.AdapterDelegate
import com.brilatec.android.whitelabeled.notetaking.model.NoteContent
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker
import com.brilatec.android.whitelabeled.notetaking.model.NoteText

import io.reactivex.functions.Consumer
import unnamed.NoteImageClickHandler

/**
 * The body of a note: texts, images, linked sessions and speakers, in order, each kind drawn by
 * its own delegate. A text that gets the cursor is reported as focused, so a new image goes there.
 */
class NoteContentAdapter(activity: AppCompatActivity,
                         val contents: MutableList<NoteContent>,
                         onTextChange: Consumer<CharSequence>,
                         deleteNotesListener: NoteDeleteClickListener,
                         removeSessionListener: (NoteSession) -> Unit,
                         removeSpeakerListener: (NoteSpeaker) -> Unit,
                         private val textFocusListener: (NoteText) -> Unit,
                         textEditedListener: (NoteText) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any selection change in a text row is reported, whatever selStart and selEnd are. The item
     * has to be a NoteText or the cast throws.
     */
    private val selectionListener = object : SelectionChangedListener {
        override fun onSelectionChanged(item: Any, selStart: Int, selEnd: Int) {
            textFocusListener(item as NoteText)
        }
    }

    /**
     * The handler becomes the tap action of image rows; the 1 is passed as given.
     */
    @Suppress("UNCHECKED_CAST")
    private val openImage = NoteImageClickHandler(1, activity) as (com.brilatec.android.whitelabeled.notetaking.model.NoteImage) -> Unit

    /**
     * Order matters: list indices are the view types, so reordering changes them, and an earlier
     * delegate wins when two accept the same item.
     */
    private val delegates: List<AdapterDelegate<Any>> = listOf(
            NoteTextAdapter(activity, onTextChange, selectionListener),
            NoteImageAdapter(activity, openImage, deleteNotesListener),
            NoteSessionAdapter(activity, removeSessionListener),
            NoteSpeakerAdapter(activity, removeSpeakerListener))

    override fun getItemCount(): Int = contents.size

    override fun getItemViewType(position: Int): Int {
        val type = delegates.indexOfFirst { it.isForViewType(contents, position) }
        // An item no delegate accepts throws here instead of being bound to the wrong row.
        if (type == -1) throw IllegalArgumentException("No delegate for " + contents[position])
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty payload list means every bind is a full bind.
        delegates[holder.itemViewType].onBindViewHolder(contents, position, holder, mutableListOf())
    }
}
