/*
 * Supplies agenda tracks for an event from one shared instance that holds a remote source and a
 * local source. A remote error is passed to EmptyTracksOnError instead of ending the stream. Each
 * remote list also goes through RemoteTracksFetcher, which receives this repository.
 */
package g.a.a.a.notetaking.repository

import android.content.Context

import com.brilatec.android.whitelabeled.data.AgendaTrack

import io.reactivex.Flowable

class NoteTakingRepository private constructor(context: Context) : NoteTakingRepositoryContract {

    companion object NoteTakingRepositoryFactory {
        private var instance: NoteTakingRepository? = null

        @Synchronized
        fun getInstance(context: Context): NoteTakingRepository {
            if (instance == null)
                instance = NoteTakingRepository(context)

            return instance!!
        }
    }

    override val remoteSource: NoteTakingRemoteSource = NoteTakingRemoteSource(context)
    override val localSource: NoteTakingLocalSource = NoteTakingLocalSource()

    // Local tracks are emitted first, then the ones loaded from the remote source
    fun schedualizeAgendaTracks(eventId: String): Flowable<List<AgendaTrack>> {
        // concat subscribes to the remote stream only after the local stream completes, so a local
        // stream that never completes keeps the remote request from starting.
        return Flowable.concat(localSource.getAgendaTracks(eventId), remoteSource.getAgendaTracks(eventId, 1, 50).onErrorResumeNext(EmptyTracksOnError.INSTANCE).doOnNext(RemoteTracksFetcher(this)))
    }
}
