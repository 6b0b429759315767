package client.core.android.features.util

import android.content.Context
import android.net.ConnectivityManager

import com.brilatec.android.whitelabeled.notetaking.model.NoteCreateRequest
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel

import app.client.core.main.notetaking.storage.NoteImageRecord
import app.navigation.NetworkUtils
import app.navigation.StringUtils
import io.realm.Realm
import io.realm.RealmList

/**
 * When notes may be synced (a signed-in user and a network), the request a stored note is sent
 * as, and how the server's notes are stored beside the local ones.
 */
class SyncUtils {

    companion object {

        fun canSync(context: Context?): Boolean {
            return context != null && StringUtils.checkValidity(NetworkUtils.getUserToken(context)) && isOnline(context)
        }

        fun isOnline(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = manager?.activeNetworkInfo
            return info != null && info.isConnected
        }

        fun toRequest(note: NoteModel): NoteCreateRequest {
            return NoteCreateRequest().apply {
                event_id = note.event_id
                title = note.title
                content = note.content
                agenda_track_id = note.agenda_track_id
                agenda_sessions_ids = ArrayList(note.agenda_sessions_ids)
                speakers_profiles_ids = ArrayList(note.speakers_profiles_ids)
                offline_created_at = note.offline_created_at
            }
        }

        /**
         * Stores the server's notes of an event. A note not known here is added under its server
         * id; a known one is overwritten unless it has local changes or a deletion still to send; a synced local
         * note the server no longer has was deleted elsewhere and is removed.
         */
        fun storeServerNotes(realm: Realm, eventId: String, serverNotes: List<NoteModel>) {
            realm.executeTransaction {
                val serverIds = serverNotes.map { note -> note.id }
                for (serverNote in serverNotes) {
                    val local = realm.where(NoteModel::class.java).equalTo("id", serverNote.id).findFirst()
                    if (local != null && (!local.synced || local.isDeleted)) continue
                    fill(serverNote)
                    serverNote.localId = local?.localId ?: serverNote.id!!
                    if (serverNote.offline_created_at.isEmpty()) serverNote.offline_created_at = serverNote.created_at
                    serverNote.synced = true
                    serverNote.setDeleted(false)
                    realm.insertOrUpdate(serverNote)
                }
                val gone = realm.where(NoteModel::class.java).equalTo("event_id", eventId).equalTo("synced", true).findAll()
                        .filter { it.id != null && !serverIds.contains(it.id) }
                gone.forEach { removeNote(realm, it) }
            }
        }

        /** Removes a note and its image records from the store (inside a transaction). */
        fun removeNote(realm: Realm, note: NoteModel) {
            val localId = note.localId
            realm.where(NoteImageRecord::class.java).equalTo("noteLocalId", localId).findAll().deleteAllFromRealm()
            realm.where(NoteModel::class.java).equalTo("localId", localId).findAll().deleteAllFromRealm()
        }

        /** Gson leaves fields the server did not send null; stored notes have none. */
        private fun fill(note: NoteModel) {
            if (note.title == null) note.title = ""
            if (note.content == null) note.content = ""
            if (note.agenda_track_id == null) note.agenda_track_id = ""
            if (note.event_id == null) note.event_id = ""
            if (note.created_at == null) note.created_at = ""
            if (note.offline_created_at == null) note.offline_created_at = ""
            if (note.agenda_sessions_ids == null) note.agenda_sessions_ids = RealmList()
            if (note.speakers_profiles_ids == null) note.speakers_profiles_ids = RealmList()
        }
    }
}
