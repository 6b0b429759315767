/*
 * Lists an event's speakers with pick marks. The list is fetched on an IO thread with blocking
 * Retrofit calls and applied on the main thread. The event id comes from the host activity's
 * intent; the single- or multi-pick mode and the now-speaking filter come from the arguments.
 * speakers backs the SpeakerAdapter and is replaced on each result, while selectedSpeakers
 * outlives searches. Each new search disposes the previous request, and onDestroyView disposes the
 * last one, so a stale result never overwrites a newer list.
 */
package app.whitelabel.android.core.notetaking.linking

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import app.network.ApiClient
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.data.AgendaSession
import com.brilatec.android.whitelabeled.data.SpeakerV2
import com.brilatec.android.whitelabeled.notetaking.model.NoteSpeaker
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One tab of the speaker picker: the speakers of the sessions running now, or all the event's
 * speakers, found by the search text. Tapped speakers are picked; the picked ones are linked to
 * the note on save. The event is the one the picker screen was opened for.
 */
class LinkingSpeakersFragment : Fragment() {

    companion object {
        /**
         * The click handler and search read both flags with !!, so instances must come from here.
         */
        fun newInstance(multiSelect: Boolean, speakingNow: Boolean): LinkingSpeakersFragment {
            return LinkingSpeakersFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("multiSelect", multiSelect)
                    putBoolean("speakingNow", speakingNow)
                }
            }
        }
    }

    /**
     * Picks keyed by speaker id, in pick order. A pick stays even when a later search drops that
     * speaker from the list.
     */
    val selectedSpeakers = LinkedHashMap<String, SpeakerV2>()
    /**
     * The item click handler looks speakers up here by row position, so the list must only change
     * together with a notifyDataSetChanged.
     */
    private val speakers = ArrayList<SpeakerV2>()
    private var adapter: SpeakerAdapter? = null
    private var disposable: Disposable? = null
    private var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_linking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SpeakerAdapter(view.context)
        val listView = view.findViewById<ListView>(R.id.linkingList)
        listView.emptyView = view.findViewById(R.id.linkingEmptyView)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val speaker = speakers[position]
            // A tap on a picked speaker unpicks it. Otherwise single-pick mode first clears the
            // others, so at most one speaker stays picked.
            if (selectedSpeakers.containsKey(speaker.id)) {
                selectedSpeakers.remove(speaker.id)
            } else {
                if (!arguments!!.getBoolean("multiSelect")) selectedSpeakers.clear()
                selectedSpeakers[speaker.id] = speaker
            }
            adapter?.notifyDataSetChanged()
        }
        search(query)
    }

    /** Shows the speakers whose name or company has the text (blank: every speaker). */
    fun search(text: String) {
        query = text.trim()
        val context = context ?: return
        // Without an attached context or an event id in the host's intent, only the query is
        // stored and nothing is fetched.
        val eventId = activity?.intent?.getStringExtra(getString(R.string.event_id)) ?: return
        val speakingNow = arguments!!.getBoolean("speakingNow")
        disposable?.dispose()
        // A failed call reaches the empty error handler and leaves the current list as it is.
        disposable = Flowable.fromCallable {
            val service = ApiClient.createService(GetEventsInterface::class.java, context, "")
            // Fetches the first page of up to 100 speakers matching the query; a null body counts
            // as no speakers.
            var found: List<SpeakerV2> = service.getSpeakers(eventId, 1, 100, query, "name", "").execute().body() ?: emptyList()
            if (speakingNow) {
                // For the now-speaking tab, up to 100 live sessions are fetched and only the
                // speakers listed in one of them are kept. For example, found A, B and C with live
                // speaker ids {B} leaves just B.
                val live: List<AgendaSession> = service.searchBySessionName(eventId, "*", "live", 1, 100).execute().body() ?: emptyList()
                val liveSpeakerIds = live.flatMap { session -> session.speakers_list?.map { it.id } ?: emptyList() }.toSet()
                found = found.filter { liveSpeakerIds.contains(it.id) }
            }
            found
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ found ->
                    speakers.clear()
                    speakers.addAll(found)
                    adapter?.notifyDataSetChanged()
                }, { })
    }

    fun selectedNoteSpeakers(source: String): List<NoteSpeaker> {
        // All returned speakers share one timestamp, taken once per call; a null name, company or
        // logo becomes an empty string.
        val now = System.currentTimeMillis().toString()
        return selectedSpeakers.values.map { speaker ->
            NoteSpeaker().apply {
                id = speaker.id
                name = speaker.name ?: ""
                company = speaker.company ?: ""
                image_url = speaker.logoUrl ?: ""
                this.source = source
                addedTimestamp = now
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    /** Rows of speakers with the picked mark. */
    inner class SpeakerAdapter(context: Context) : ArrayAdapter<SpeakerV2>(context, 0, speakers) {

        /**
         * Reuses convertView when one is given. The mark and its colour come from
         * selectedSpeakers, so the notifyDataSetChanged after a tap redraws it. The row's progress
         * bar is always hidden.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_note_session, parent, false)
            val speaker = speakers[position]
            val selected = selectedSpeakers.containsKey(speaker.id)
            view.findViewById<TextView>(R.id.sessionName).text = speaker.name
            val selectIcon = view.findViewById<TextView>(R.id.selectIcon)
            selectIcon.text = context.getString(if (selected) R.string.ic_multi_select_filled else R.string.ic_multi_select_empty)
            selectIcon.setTextColor(context.resources.getColor(if (selected) R.color.multi_select_filled else R.color.dark_gray))
            view.findViewById<View>(R.id.progressBar).visibility = View.GONE
            return view
        }
    }
}
