package g.a.a.a.notetaking.repository

import com.brilatec.android.whitelabeled.data.AgendaTrack

import io.reactivex.Flowable
import io.realm.Realm

/**
 * Note-taking data kept on the device: the tracks of each event, as last fetched.
 */
class NoteTakingLocalSource {

    fun getAgendaTracks(eventId: String): Flowable<List<AgendaTrack>> {
        return Flowable.fromCallable {
            val realm = Realm.getDefaultInstance()
            try {
                ArrayList<AgendaTrack>(realm.copyFromRealm(realm.where(AgendaTrack::class.java).equalTo("eventId", eventId).findAll()))
            } finally {
                realm.close()
            }
        }
    }

    fun saveAgendaTracks(tracks: List<AgendaTrack>) {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { it.copyToRealmOrUpdate(tracks) }
        } finally {
            realm.close()
        }
    }
}
