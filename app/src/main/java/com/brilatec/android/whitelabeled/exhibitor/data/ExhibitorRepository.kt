/*
 * Declares how exhibitor data is read and gives two implementations. Remote calls the API. Repo
 * delegates to another repository and writes each loaded exhibitor to Realm through Local. Remote
 * uses two call styles: the profile and resources use blocking Retrofit Calls wrapped in
 * Single.fromCallable, so they run on whatever scheduler the caller subscribes on. The members
 * call is an Rx Single from Retrofit's adapter. In both styles the ResultErrorHandler turns a
 * failed response into an error before any mapping runs.
 */
package com.brilatec.android.whitelabeled.exhibitor.data

import app.exhibitor.mapping.ExhibitorMapper
import app.exhibitor.mapping.ExhibitorMemberMapper
import app.exhibitor.repository.ExhibitorRealmTransaction
import com.brilatec.android.whitelabeled.data.Link
import com.brilatec.android.whitelabeled.exhibitor.entities.ExhibitorMemberEntity
import com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface
import g.a.a.a.network.ApiClient
import g.a.a.a.network.ResultErrorHandler
import io.reactivex.Single
import io.realm.Realm
import retrofit2.Call
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path
import java.io.IOException

/**
 * Where an exhibitor's profile, team and resources come from: the remote API, with the loaded
 * profile kept in the local store by [Repo].
 */
interface ExhibitorRepository {

    /**
     * Remote does not send eventId to the API; Repo uses it only as the key the profile is saved
     * under.
     */
    fun getExhibitor(eventId: String, exhibitorId: String): Single<Exhibitor>

    fun getExhibitorMembers(exhibitorId: String): Single<List<ExhibitorMember>>

    /**
     * type, page and pageSize pass unchanged to the resources endpoint.
     */
    fun getExhibitorResources(exhibitorId: String, type: String, page: Int, pageSize: Int): Single<List<Link>>

    /** The team members endpoint, which the shared events interface does not declare. */
    interface MembersApi {
        // The answer is wrapped in Result, so HTTP and I/O failures arrive as values to be checked
        // rather than as Single errors.
        @GET("exhibitors/{id}/members")
        fun getExhibitorMembers(@Path("id") exhibitorId: String): Single<Result<List<ExhibitorMemberEntity>>>
    }

    /**
     * Reads from the API; every failed response goes through the error handler, which throws an
     * ApiException telling network, server and other errors apart.
     */
    class Remote(private val eventsApi: GetEventsInterface,
                 private val membersApi: MembersApi,
                 private val errorHandler: ResultErrorHandler) : ExhibitorRepository {

        /**
         * The blocking call runs when the Single is subscribed, so it should be subscribed on a
         * background scheduler.
         */
        override fun getExhibitor(eventId: String, exhibitorId: String): Single<Exhibitor> =
                Single.fromCallable { ExhibitorMapper.INSTANCE.map(execute(eventsApi.getExhibitor(exhibitorId))) }

        override fun getExhibitorMembers(exhibitorId: String): Single<List<ExhibitorMember>> =
                membersApi.getExhibitorMembers(exhibitorId).map { result ->
                    errorHandler.handleResult(result)
                    // A successful response without a body maps to an empty team.
                    ExhibitorMemberMapper.INSTANCE.map(result.response()?.body() ?: emptyList())
                }

        override fun getExhibitorResources(exhibitorId: String, type: String, page: Int, pageSize: Int): Single<List<Link>> =
                Single.fromCallable { execute(eventsApi.getExhibitorResources(exhibitorId, type, page, pageSize)) ?: emptyList() }

        /** Runs the call on the caller's thread; an I/O failure counts as a network error. */
        private fun <T> execute(call: Call<T>): T? {
            // Wrapping either the response or the IOException in a Result lets this path share
            // handleResult with the Rx call. Other exceptions thrown by execute are not caught and
            // fail the Single directly.
            val result: Result<T> = try {
                Result.response(call.execute())
            } catch (e: IOException) {
                Result.error(e)
            }
            errorHandler.handleResult(result)
            // Reached only when handleResult did not throw; returns null for an empty body.
            return result.response()?.body()
        }

        companion object {
            /**
             * Both services are built from the one ApiClient given.
             */
            fun create(apiClient: ApiClient, errorHandler: ResultErrorHandler): Remote =
                    Remote(apiClient.getService(GetEventsInterface::class.java),
                            apiClient.getService(MembersApi::class.java), errorHandler)
        }
    }

    /** The local store: keeps the last loaded profile of each exhibitor under its event. */
    object Local {
        /** One exhibitor as the API returned it, with the event it belongs to. */
        class LocalExhibitorSource(@JvmField val eventUid: String, @JvmField val response: Exhibitor)

        fun saveExhibitor(eventUid: String, exhibitor: Exhibitor) {
            /**
             * Opens the default Realm for one synchronous transaction and closes it through use,
             * even when the transaction throws. It runs on the calling thread, which in Repo is
             * the thread the remote result arrives on.
             */
            Realm.getDefaultInstance().use { it.executeTransaction(ExhibitorRealmTransaction(LocalExhibitorSource(eventUid, exhibitor))) }
        }
    }

    /** Remote reads, with each profile loaded saved to the local store. */
    class Repo(private val remote: ExhibitorRepository, private val local: Local) : ExhibitorRepository {

        /**
         * The save happens before the exhibitor reaches the subscriber. A failing save turns into
         * an error of this Single even though the load succeeded.
         */
        override fun getExhibitor(eventId: String, exhibitorId: String): Single<Exhibitor> =
                remote.getExhibitor(eventId, exhibitorId).doOnSuccess { local.saveExhibitor(eventId, it) }

        /**
         * Members and resources are not stored locally and go straight to the remote.
         */
        override fun getExhibitorMembers(exhibitorId: String): Single<List<ExhibitorMember>> =
                remote.getExhibitorMembers(exhibitorId)

        override fun getExhibitorResources(exhibitorId: String, type: String, page: Int, pageSize: Int): Single<List<Link>> =
                remote.getExhibitorResources(exhibitorId, type, page, pageSize)

        companion object {
            // Equivalent to calling the constructor with the same arguments.
            fun create(remote: ExhibitorRepository, local: Local): Repo = Repo(remote, local)
        }
    }
}
