/*
 * Shows NoteText entries as editable fields in a mixed-type list and reports the user's edits.
 * Each bound holder gets its text, a selection listener, and a text-change subscription stored on
 * the holder so it can be disposed. After typing pauses for 500 ms, the latest text goes to an
 * action built around the model and then to the consumer given at construction.
 */
package g.a.a.a.notetaking.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import app.ids.ViewIds
import app.main.listener.SelectionChangedListener
import app.navigation.StringUtils
import app.ui.widget.AdapterDelegate
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.notetaking.model.NoteText
import com.brilatec.android.whitelabeled.widget.EditTextCursorWatcher

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import android.support.v7.app.AppCompatActivity

class NoteTextAdapter(activity: AppCompatActivity,
                      private val textChangeListener: Consumer<CharSequence>,
                      private val selectionChangeListener: SelectionChangedListener) : AdapterDelegate<Any>() {

    private val inflater = activity.layoutInflater

    override fun isForViewType(items: Any, position: Int): Boolean {
        items as MutableList<*>
        return items[position] is NoteText
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NoteTextHolder(inflater.inflate(R.layout.note_details_text_item_list, parent, false), textChangeListener, selectionChangeListener)
    }

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        items as MutableList<Any>
        if (holder is NoteTextHolder) {
            // With 3 items only position 2 counts as last; with a single item, position 0 is both
            // first and last.
            val isLastItem = (items.size - 1 == position)
            holder.bindTextHolder(items[position] as NoteText, isLastItem, position)
        }
    }

    /**
     * Both branches below set layout params because holders are reused between positions. setText
     * runs before the subscription starts, so the text that was filled in is not reported as an
     * edit.
     */
    private fun NoteTextHolder.bindTextHolder(model: NoteText, isLastItem: Boolean, position: Int) {
        if (isLastItem) {
            // The hint is cleared only on a last row that is not also the first, so a note with
            // one text row keeps its hint.
            if (position != 0) (findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher).hint = ""
            (findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher).layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            StringUtils.dpToPixel(BrilatecApplication.instance, 100f))
        } else
            (findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher).layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        (findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher).setText(model.text)
        (findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher).setOnSelectionChangedListener(NoteTextSelectionListener(this, model))

        // The first emission is the current text, so it is skipped
        disposable = RxTextView.textChanges(findCachedViewById(ViewIds.noteDetailsContentET) as EditTextCursorWatcher)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(NoteTextChangeAction(model))
                .doOnDispose(NoteTextDisposeAction(this))
                .subscribe(consumer)
    }
}
