/*
 * Gives the UI layer agenda tracks for an event through one shared instance. Each call takes the
 * repository's track stream, does the work on the worker scheduler and delivers results on the UI
 * scheduler; the base class was built with Schedulers.io() and the Android main thread.
 */
package g.a.a.a.notetaking

import android.annotation.SuppressLint
import android.content.Context

import com.brilatec.android.whitelabeled.data.AgendaTrack

import app.ui.arch.viewmodel.RxViewModel
import g.a.a.a.notetaking.repository.NoteTakingRepository

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NoteTakingUseCase private constructor(private val context: Context) : RxViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: NoteTakingUseCase? = null

        /**
         * Synchronized so that calls racing on first use create only one instance; the context
         * passed on later calls is ignored because the first instance is kept.
         */
        @Synchronized
        fun getInstance(context: Context): NoteTakingUseCase {
            if (instance == null)
                instance = NoteTakingUseCase(context)

            return instance!!
        }
    }

    private val repository = NoteTakingRepository.getInstance(context)

    fun getAgendaTracks(eventId: String): Flowable<List<AgendaTrack>> {
        return repository.schedualizeAgendaTracks(eventId)
                .subscribeOn(workerThread)
                .observeOn(uiThread)
    }
}
