package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import app.main.listener.SelectionChangedListener
import com.brilatec.android.whitelabeled.notetaking.model.NoteText
import com.brilatec.android.whitelabeled.widget.EditTextCursorWatcher

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Row of a note's text. Its text subscription is replaced on every bind; the previous one is
 * disposed so a recycled row no longer writes into the text it showed before.
 */
class NoteTextHolder(itemView: View,
                     val consumer: Consumer<CharSequence>,
                     val selectionChangeListener: SelectionChangedListener) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = HashMap<Int, View?>()

    var disposable: Disposable? = null
        set(value) {
            field?.let { if (it !== value && !it.isDisposed) it.dispose() }
            field = value
        }

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { itemView.findViewById(id) }
}

/** Keeps the text's cursor and tells the list which text has it. */
class NoteTextSelectionListener(private val holder: NoteTextHolder, private val model: NoteText) : EditTextCursorWatcher.OnSelectionChangedListener {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        model.cursor = selStart
        holder.selectionChangeListener.onSelectionChanged(model, selStart, selEnd)
    }
}

/** Writes what was typed into the text it belongs to. */
class NoteTextChangeAction(private val model: NoteText) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        model.text = text.toString()
    }
}

/** Forgets the row's subscription once it is disposed. */
class NoteTextDisposeAction(private val holder: NoteTextHolder) : Action {

    override fun run() {
        holder.disposable = null
    }
}
