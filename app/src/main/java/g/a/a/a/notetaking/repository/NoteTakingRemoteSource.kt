package g.a.a.a.notetaking.repository

import android.content.Context

import com.brilatec.android.whitelabeled.data.AgendaTrack
import com.brilatec.android.whitelabeled.notetaking.network.NoteTakingApi

import g.a.a.a.network.ApiClient
import io.reactivex.Flowable

/**
 * Note-taking data from the server.
 */
class NoteTakingRemoteSource(private val context: Context) {

    private val api: NoteTakingApi
        get() = ApiClient.getInstance(context).getService(NoteTakingApi::class.java)

    fun getAgendaTracks(eventId: String, page: Int, perPage: Int): Flowable<List<AgendaTrack>> {
        return api.getAgendaTracks(eventId, page, perPage)
    }
}
