/*
 * Holds one event's notes and tracks as LiveData. loadNotes remembers the event id and publishes
 * the Realm copy at once. When syncing is allowed, it then fetches the server notes on an io
 * thread, stores them, and republishes the Realm copy on the main thread. loadTracks fills tracks
 * and, once an event id is known, rebuilds the notes so each one resolves its track against the
 * fresh list. Every subscription goes into one CompositeDisposable, which is cleared with the view
 * model.
 */
package com.brilatec.android.whitelabeled.notetaking.notelist

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.data.AgendaTrack
import com.brilatec.android.whitelabeled.notetaking.model.FullNoteModel
import com.brilatec.android.whitelabeled.notetaking.model.NoteActions
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi

import app.navigation.AnalyticsTracker
import client.core.android.features.util.SyncUtils
import g.a.a.a.network.ApiClient
import g.a.a.a.notetaking.NoteAnalytics
import g.a.a.a.notetaking.NoteTakingUseCase

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import org.json.JSONObject

/**
 * My notes of an event, newest first, each with its track. The stored notes are shown at once;
 * when syncing is possible the server's notes are then fetched, stored and shown.
 */
class NoteListViewModel : ViewModel() {

    companion object {
        val ACTION_DELETE = NoteActions.DELETE.name
    }

    val notes = MutableLiveData<List<FullNoteModel>>()
    val tracks = MutableLiveData<List<AgendaTrack>>()

    private val context = BrilatecApplication.instance
    private val disposables = CompositeDisposable()
    /**
     * Set only by loadNotes; while null, loadTracks and deleteNote skip refreshing notes and
     * trackEvent sends a null event id.
     */
    private var eventId: String? = null

    fun loadTracks(eventId: String) {
        disposables.add(NoteTakingUseCase.getInstance(context).getAgendaTracks(eventId)
                .subscribe({ loaded ->
                    tracks.value = loaded
                    // Notes built before the tracks arrived resolved their tracks from Realm
                    // alone; rebuilding them checks the freshly loaded list first.
                    this.eventId?.let { notes.value = storedNotes(it) }
                }, { }))
    }

    fun loadNotes(eventId: String) {
        this.eventId = eventId
        notes.value = storedNotes(eventId)
        if (!SyncUtils.Companion.canSync(context)) return
        // The blocking fetch and the Realm write share one io thread, and the Realm instance is
        // opened and closed on that thread because Realm instances are bound to the thread that
        // opened them.
        disposables.add(Flowable.fromCallable {
            val serverNotes = ApiClient.getInstance(context).getService(NoteTakingApi::class.java)
                    .getNoteList(null, eventId, "created_at", 1, 100).blockingFirst()
            val realm = Realm.getDefaultInstance()
            try {
                SyncUtils.Companion.storeServerNotes(realm, eventId, serverNotes)
            } finally {
                realm.close()
            }
            true
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notes.value = storedNotes(eventId) }, { notes.value = storedNotes(eventId) }))
    }

    /**
     * Deletes a note as the note screen does: a note the server has is marked deleted (sync
     * deletes it there), a note only on this device is removed.
     */
    fun deleteNote(note: FullNoteModel) {
        val realm = Realm.getDefaultInstance()
        // A note with no stored copy is ignored: nothing is logged, changed or refreshed.
        val stored = realm.where(NoteModel::class.java).equalTo("localId", note.localId).findFirst() ?: return
        val online = SyncUtils.Companion.isOnline(context)
        NoteAnalytics.logNoteDeleted(if (online) "online" else "offline", stored)
        realm.executeTransaction {
            if (stored.id.isNullOrEmpty()) {
                SyncUtils.Companion.removeNote(it, stored)
            } else {
                stored.setDeleted(true)
                stored.synced = false
            }
        }
        eventId?.let { notes.value = storedNotes(it) }
    }

    fun trackEvent(event: String) {
        AnalyticsTracker(context).track(event, JSONObject().put("Event ID", eventId))
    }

    /**
     * Copies each Realm note into a plain FullNoteModel and leaves out soft-deleted ones. The list
     * is ordered newest first by offline_created_at, so values 5, 9 and 7 come out as 9, 7, 5.
     */
    private fun storedNotes(eventId: String): List<FullNoteModel> {
        val realm = Realm.getDefaultInstance()
        val stored = realm.where(NoteModel::class.java).equalTo("event_id", eventId).equalTo("isDeleted", false).findAll()
        return stored.sortedByDescending { it.offline_created_at }.map { note ->
            FullNoteModel().apply {
                localId = note.localId
                id = note.id
                event_id = note.event_id
                title = note.title
                created_at = note.created_at
                offline_created_at = note.offline_created_at
                synced = note.synced
                content = FullNoteModel.fromJson(note.content)
                track = trackOf(realm, note.agenda_track_id)
            }
        }
    }

    /**
     * A null or empty id gives no track. Otherwise the loaded list is searched first and Realm is
     * the fallback, so a stored track still shows before loadTracks finishes.
     */
    private fun trackOf(realm: Realm, trackId: String?): AgendaTrack? {
        if (trackId.isNullOrEmpty()) return null
        return tracks.value?.firstOrNull { it.id == trackId }
                ?: realm.where(AgendaTrack::class.java).equalTo("id", trackId).findFirst()
    }

    /**
     * Disposing stops a pending fetch result from being delivered into the LiveData of a cleared
     * view model.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
