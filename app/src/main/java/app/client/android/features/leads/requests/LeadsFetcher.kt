package app.client.android.features.leads.requests

import app.client.android.features.leads.data.LeadsRepository
import app.ui.arch.viewmodel.RxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Prefetches the qualification questions of a team member ("lead_qualification" for every team,
 * "exhibitor" with the membership's own), so the lead screens have them offline.
 */
class LeadsFetcher(private val repository: LeadsRepository) : RxViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {

    /** A failed fetch ends quietly: the stored questions stay as they were. */
    fun fetch(questionableType: String, questionableId: String?) =
            repository.fetchQuestions(questionableType, questionableId)
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)
                    .onErrorResumeNext(io.reactivex.Flowable.empty())
}
