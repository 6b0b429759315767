/*
 * Wraps LeadsRepository.loadQuestions so the load runs on the base's io scheduler and results
 * arrive on the main thread. The repository is passed in and exposed as a field.
 */
package app.ids.client.core.domain.usecase

import app.client.android.features.leads.data.LeadsRepository
import app.ui.arch.viewmodel.RxViewModel
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The lead-qualification questions of a questionable type ("lead_qualification" for every team,
 * "exhibitor" for one team's own), stored ones first.
 */
class QualificationQuestionsUseCase(@JvmField val leadsRepository: LeadsRepository) :
        RxViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {

    /**
     * Exposes the base's disposables so callers can add or clear their subscriptions.
     */
    fun getDisposables() = disposables

    fun execute(questionableType: String, questionableId: String?): Flowable<List<QualificationQuestionModel>> =
            leadsRepository.loadQuestions(questionableType, questionableId)
                    .subscribeOn(ioThread)
                    .observeOn(uiThread)

    /**
     * Another name for execute.
     */
    fun loadQuestions(questionableType: String, questionableId: String?) = execute(questionableType, questionableId)
}
