package g.a.a.a.notetaking.repository

import com.brilatec.android.whitelabeled.data.AgendaTrack

import io.reactivex.functions.Consumer

/**
 * Keeps the tracks the server sent on the device, for the next time or for offline use.
 */
class RemoteTracksFetcher(private val repository: NoteTakingRepository) : Consumer<List<AgendaTrack>> {

    override fun accept(tracks: List<AgendaTrack>) {
        repository.localSource.saveAgendaTracks(tracks)
    }
}
