/*
 * Fetches one event as a Single. The blocking Retrofit call runs on the io scheduler when the
 * Single is subscribed, and the result or error arrives on the main thread.
 */
package app.client.core.modules.events

import app.network.ApiClient
import com.brilatec.android.whitelabeled.application.BrilatecApplication
import com.brilatec.android.whitelabeled.data.EventApiV2
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/** Loads one event's details (in the event's time zone) off the main thread. */
object EventInteractor {

    fun getEvent(eventId: String): Single<EventApiV2> =
            Single.fromCallable {
                val response = ApiClient.createService(GetEventsInterface::class.java, BrilatecApplication.instance, "")
                        .getEventsApiV2(eventId, true).execute()
                // A non-2xx status and an empty body both end the Single with an HttpException
                // that carries the response.
                if (!response.isSuccessful || response.body() == null) throw HttpException(response)
                response.body()!!
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
