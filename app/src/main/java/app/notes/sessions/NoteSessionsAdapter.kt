/*
 * Shows agenda sessions in a list that the user can multi-select, and loads further pages when the
 * last row is drawn. getView reuses row views through a ViewHolder kept in the view's tag. It
 * draws the selected or empty icon from each session's selected flag. Tapping a row toggles that
 * flag, calls onItemClicked and redraws every row. When the last row appears and hasMore is true,
 * one SessionSearchTask is run for the next page, and loadingStarted blocks a second task until
 * that one succeeds or fails.
 */
package app.notes.sessions

import android.content.Context
import android.graphics.LightingColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.network.tasks.SessionSearchTask
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.data.AgendaSession

/**
 * The layout resource passed to ArrayAdapter is 0 because getView inflates item_note_session
 * itself.
 */
class NoteSessionsAdapter(
    context: Context?,
    var eventId: String,
    var sessions: ArrayList<AgendaSession>,
    var liveOnly: Boolean,
    var page: Int,
    var pageSize: Int,
    var onItemClicked: (AgendaSession) -> Unit
) : ArrayAdapter<AgendaSession>(context, 0, sessions) {


    /**
     * This flag stays true while a page request is in flight, so redrawing the last row does not
     * start a second request.
     */
    var loadingStarted = false
    var hasMore = true
    val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * This value is sent as the search filter of every page request.
     */
    var filter = "*"
    var iconFont = Typeface.createFromAsset(context?.assets, "Brilatec-Icons.ttf")

    override fun getCount(): Int {
        return sessions.size
    }

    override fun getItem(position: Int): AgendaSession? {
        return sessions[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View
        val holder: NoteSessionsAdapter.ViewHolder
        // A new row is inflated only when no recycled view is offered, and its holder is stored in
        // the tag for later reuse.
        if (convertView == null) {
            holder = ViewHolder()
            v = inflater.inflate(R.layout.item_note_session, null)
            holder.container = v.findViewById<View>(R.id.container)

            val sessionIcon = v.findViewById<View>(R.id.sessionIcon) as ImageView
            holder.sessionName = v.findViewById<View>(R.id.sessionName) as TextView
            holder.selectIcon = v.findViewById<View>(R.id.selectIcon) as TextView
            holder.separator = v.findViewById(R.id.separator)
            holder.progressBar = v.findViewById(R.id.progressBar)
            v.tag = holder

        } else {
            v = convertView
            holder = v.tag as ViewHolder
        }

        holder.selectIcon.setTypeface(iconFont)
        // The last row has no separator line below it.
        if (position == sessions.size - 1) {
            holder.separator.visibility = View.GONE
        } else {
            holder.separator.visibility = View.VISIBLE
        }
        //set progress bar color
        holder.progressBar.indeterminateDrawable.setColorFilter(
            LightingColorFilter(
                -0x1000000,
                context.resources.getColor(R.color.theme1)
            )
        )
        // The spinner is hidden by default and shown again below only on the last row while more
        // pages may exist.
        holder.progressBar.visibility = View.GONE

        val noteSession = sessions[position]
        if (noteSession.selected) {
            holder.selectIcon.setTextColor(context.resources.getColor(R.color.multi_select_filled))

            holder.selectIcon.text = context.getString(R.string.ic_multi_select_filled)
        } else {
            holder.selectIcon.setTextColor(context.resources.getColor(R.color.dark_gray))
            holder.selectIcon.text = context.getString(R.string.ic_multi_select_empty)
        }

        holder.sessionName.text = noteSession.name
        // Selection is stored on the AgendaSession object itself, so it survives scrolling.
        // notifyDataSetChanged redraws the icon.
        holder.container.setOnClickListener { view ->
            //toggle selected
            noteSession.selected = !noteSession.selected
            onItemClicked(noteSession)
            notifyDataSetChanged()
        }


        // Reaching the last row is the paging trigger. The last page is detected once a reply
        // returns fewer items than pageSize.
        if (position == count - 1) {
            if (hasMore) {
                holder.progressBar.visibility = View.VISIBLE
                if (!loadingStarted) {
                    loadingStarted = true
                    // ++page advances the field before the call, so with page 1 this request asks
                    // for page 2.
                    val task = SessionSearchTask(
                        context,
                        eventId,
                        filter,
                        if (liveOnly) "live" else "all",
                        ++page,
                        pageSize
                    )
                    task.setCallback(object : SessionSearchManager.Callback<AgendaSession> {
                        override fun onFailure(apiError: ApiError) {
                            // Clearing the flag lets the next draw of the last row try again.
                            loadingStarted = false
                            holder.progressBar.visibility = View.GONE
                        }

                        override fun onSuccess(session: AgendaSession, list: List<AgendaSession>) {
                            // For example, with pageSize 20 a reply of 12 sessions sets hasMore to
                            // false, and the spinner never returns. A reply of exactly 20 keeps
                            // paging.
                            hasMore = list.size >= pageSize

                            // The new page is passed to ArrayAdapter.addAll on the main adapter,
                            // and the spinner is then hidden on the holder that started the
                            // request.
                            addAll(list)
                            holder.progressBar.visibility = View.GONE
                            loadingStarted = false
                        }
                    })

                    task.searchSessions()
                }
            } else {
                holder.progressBar.visibility = View.GONE
            }
        } else {
            holder.progressBar.visibility = View.GONE

        }
        return v
    }

    internal inner class ViewHolder {
        lateinit var container: View
        lateinit var sessionName: TextView
        lateinit var selectIcon: TextView
        lateinit var separator: View
        lateinit var progressBar: ProgressBar

    }

}
