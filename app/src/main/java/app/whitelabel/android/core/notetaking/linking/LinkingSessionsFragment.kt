/*
 * Lists one event's sessions in a ListView. Every search builds a new NoteSessionsAdapter and
 * starts a SessionSearchTask for page 1. The adapter reports each tap back into selectedSessions,
 * which is keyed by session id and outlives searches, so new results are marked again from it. On
 * save the owning activity turns the picks into NoteSession records through selectedNoteSessions.
 */
package app.whitelabel.android.core.notetaking.linking

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import app.network.tasks.SessionSearchTask
import app.notes.sessions.ApiError
import app.notes.sessions.NoteSessionsAdapter
import app.notes.sessions.SessionSearchManager
import app.notes.sessions.setCallback
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.data.AgendaSession
import com.brilatec.android.whitelabeled.notetaking.model.NoteSession

/**
 * One tab of the session picker: the event's live sessions or all of them, page by page, found by
 * the search text. Tapped sessions are picked; the picked ones are linked to the note on save.
 */
class LinkingSessionsFragment : Fragment() {

    companion object {
        /**
         * Sessions asked for per page; a full page is taken to mean more may follow.
         */
        const val PAGE_SIZE = 20

        /**
         * The event id and the live-only flag travel in the arguments, so they survive re-creation
         * of the fragment. search reads both with !!, so instances must come from this factory.
         */
        fun newInstance(eventId: String, liveOnly: Boolean): LinkingSessionsFragment {
            return LinkingSessionsFragment().apply {
                arguments = Bundle().apply {
                    putString("eventId", eventId)
                    putBoolean("liveOnly", liveOnly)
                }
            }
        }
    }

    /**
     * Picks keyed by session id; insertion order keeps the order in which they were picked, and
     * selectedNoteSessions returns them in that order.
     */
    val selectedSessions = LinkedHashMap<String, AgendaSession>()
    /**
     * Last applied search text. It is "*" until the first search, and it is reused when the view
     * is re-created.
     */
    private var query = "*"
    private var listView: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_linking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.linkingList)
        listView?.emptyView = view.findViewById(R.id.linkingEmptyView)
        search(query)
    }

    /** Shows the first page of the sessions matching the text ("*" or blank: every session). */
    fun search(text: String) {
        query = if (text.isBlank()) "*" else text.trim()
        // Before the fragment is attached there is no context, so only the query is stored;
        // onViewCreated later searches with it.
        val context = context ?: return
        val eventId = arguments!!.getString("eventId")!!
        val liveOnly = arguments!!.getBoolean("liveOnly")
        val adapter = NoteSessionsAdapter(context, eventId, ArrayList(), liveOnly, 1, PAGE_SIZE) { session ->
            if (session.selected) selectedSessions[session.id] = session else selectedSessions.remove(session.id)
        }
        adapter.filter = query
        adapter.loadingStarted = true
        listView?.adapter = adapter
        val task = SessionSearchTask(context, eventId, query, if (liveOnly) "live" else "all", 1, PAGE_SIZE)
        task.setCallback(object : SessionSearchManager.Callback<AgendaSession> {
            override fun onFailure(apiError: ApiError) {
                adapter.hasMore = false
                adapter.loadingStarted = false
                adapter.notifyDataSetChanged()
            }

            override fun onSuccess(session: AgendaSession, list: List<AgendaSession>) {
                // Picks from earlier searches show as picked again in the new results.
                list.forEach { it.selected = selectedSessions.containsKey(it.id) }
                adapter.hasMore = list.size >= PAGE_SIZE
                adapter.loadingStarted = false
                adapter.addAll(list)
            }
        })
        task.searchSessions()
    }

    fun selectedNoteSessions(source: String): List<NoteSession> {
        val now = System.currentTimeMillis().toString()
        return selectedSessions.values.map { session ->
            NoteSession().apply {
                id = session.id
                name = session.name
                this.source = source
                addedTimestamp = now
            }
        }
    }
}
